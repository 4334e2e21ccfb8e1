/*
 * Fixes a set of date and time patterns with 12-hour time and an AM/PM marker, weeks starting on
 * Sunday, and its own fullDateTimePattern. Every field is a string literal and the class is final,
 * so all instances are equal. equals, hashCode and toString cover the same eleven fields in one
 * order.
 */
package date.formats

import app.chat.send.ChatUtils
import app.chat.send.combineStringHash

class MxDateTimeFormat : DateTimeFormat() {
    /**
     * hh counts hours from 1 to 12 and aa adds the AM/PM marker, so 13:05 prints as 01:05 followed
     * by the PM marker.
     */
    override val timeFormatPattern = "hh:mm aa"
    override val dayMonthAndYearPattern = "d MMM yyyy"
    /**
     * dd pads single-digit days to two digits.
     */
    override val dayAndMonthNamePattern = "dd MMM"
    override val fullWeekDatePattern = "EEEE d MMM yyyy"
    val yearAndMonthPattern = "MM-yyyy"
    val yearAndWeekPattern = "ww-yyyy"
    override val weekStartDay = "sun"
    override val dayAndMonthPattern = "dd MMM"
    override val streamsDateTimePattern = "dd MMM | hh:mm aa"
    val dayMonthNameAndYearPattern = "dd MMM yyyy"
    /**
     * MMMM spells the month out, the quoted 'a' prints the literal letter, and the final unquoted
     * a is the AM/PM marker.
     */
    override val fullDateTimePattern = "MMMM dd, yyyy 'a' hh:mm a"

    override fun equals(other: Any?): Boolean =
        this === other || (other is MxDateTimeFormat &&
            timeFormatPattern == other.timeFormatPattern &&
            dayMonthAndYearPattern == other.dayMonthAndYearPattern &&
            dayAndMonthNamePattern == other.dayAndMonthNamePattern &&
            fullWeekDatePattern == other.fullWeekDatePattern &&
            yearAndMonthPattern == other.yearAndMonthPattern &&
            yearAndWeekPattern == other.yearAndWeekPattern &&
            weekStartDay == other.weekStartDay &&
            dayAndMonthPattern == other.dayAndMonthPattern &&
            streamsDateTimePattern == other.streamsDateTimePattern &&
            dayMonthNameAndYearPattern == other.dayMonthNameAndYearPattern &&
            fullDateTimePattern == other.fullDateTimePattern)

    override fun hashCode(): Int {
        // Each field except the last is folded through combineStringHash with 31, and
        // fullDateTimePattern, the eleventh, is added at the end.
        var result = timeFormatPattern.hashCode() * 31
        result = combineStringHash(dayMonthAndYearPattern, result, 31)
        result = combineStringHash(dayAndMonthNamePattern, result, 31)
        result = combineStringHash(fullWeekDatePattern, result, 31)
        result = combineStringHash(yearAndMonthPattern, result, 31)
        result = combineStringHash(yearAndWeekPattern, result, 31)
        result = combineStringHash(weekStartDay, result, 31)
        result = combineStringHash(dayAndMonthPattern, result, 31)
        result = combineStringHash(streamsDateTimePattern, result, 31)
        result = combineStringHash(dayMonthNameAndYearPattern, result, 31)
        return result + fullDateTimePattern.hashCode()
    }

    /**
     * Yields MxDateTimeFormat(timeFormatPattern=hh:mm aa, dayMonthAndYearPattern=d MMM yyyy, …),
     * with the fields in the same order as in equals.
     */
    override fun toString(): String = StringBuilder("MxDateTimeFormat(timeFormatPattern=").apply {
        append(timeFormatPattern); append(", dayMonthAndYearPattern="); append(dayMonthAndYearPattern)
        append(", dayAndMonthNamePattern="); append(dayAndMonthNamePattern)
        append(", fullWeekDatePattern="); append(fullWeekDatePattern)
        append(", yearAndMonthPattern="); append(yearAndMonthPattern)
        append(", yearAndWeekPattern="); append(yearAndWeekPattern)
        append(", weekStartDay="); append(weekStartDay)
        append(", dayAndMonthPattern="); append(dayAndMonthPattern)
        append(", streamsDateTimePattern="); append(streamsDateTimePattern)
        append(", dayMonthNameAndYearPattern="); append(dayMonthNameAndYearPattern)
        append(", fullDateTimePattern="); append(fullDateTimePattern)
        append(")")
    }.toString()
}
