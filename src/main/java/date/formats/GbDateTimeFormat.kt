/*
 * Fixes a set of date and time patterns with 24-hour time, the day before the month, and weeks
 * starting on Monday. Every field is a string literal and the class is final, so any two instances
 * are equal and share one hash. equals, hashCode and toString all walk the same ten fields in the
 * same order.
 */
package date.formats

import app.chat.send.ChatUtils
import app.chat.send.combineStringHash

class GbDateTimeFormat : DateTimeFormat() {

    /**
     * HH counts hours from 0 to 23, so an afternoon time prints as 13:05 rather than 01:05.
     */
    override val timeFormatPattern = "HH:mm"
    override val dayMonthAndYearPattern = "d MMM yyyy"
    /**
     * d leaves single-digit days unpadded, unlike the dd in dayAndMonthPattern below.
     */
    override val dayAndMonthNamePattern = "d MMM"
    override val fullWeekDatePattern = "EEEE d MMM yyyy"
    /**
     * These three are plain vals, not overrides, yet they still take part in equals, hashCode and
     * toString.
     */
    val yearAndMonthPattern = "MM-yyyy"
    val yearAndWeekPattern = "ww-yyyy"
    override val weekStartDay = "mon"
    override val dayAndMonthPattern = "dd MMM"
    /**
     * The pipe and the spaces are not pattern letters, so they print as they stand between the
     * date and the time.
     */
    override val streamsDateTimePattern = "dd MMM | HH:mm"
    val dayMonthNameAndYearPattern = "dd MMM yyyy"

    override fun equals(other: Any?): Boolean =
        this === other || (other is GbDateTimeFormat &&
            timeFormatPattern == other.timeFormatPattern &&
            dayMonthAndYearPattern == other.dayMonthAndYearPattern &&
            dayAndMonthNamePattern == other.dayAndMonthNamePattern &&
            fullWeekDatePattern == other.fullWeekDatePattern &&
            yearAndMonthPattern == other.yearAndMonthPattern &&
            yearAndWeekPattern == other.yearAndWeekPattern &&
            weekStartDay == other.weekStartDay &&
            dayAndMonthPattern == other.dayAndMonthPattern &&
            streamsDateTimePattern == other.streamsDateTimePattern &&
            dayMonthNameAndYearPattern == other.dayMonthNameAndYearPattern)

    override fun hashCode(): Int {
        // The first pattern's hash is scaled by 31, each later one is folded in through
        // combineStringHash, and the last is simply added.
        var result = timeFormatPattern.hashCode() * 31
        result = combineStringHash(dayMonthAndYearPattern, result, 31)
        result = combineStringHash(dayAndMonthNamePattern, result, 31)
        result = combineStringHash(fullWeekDatePattern, result, 31)
        result = combineStringHash(yearAndMonthPattern, result, 31)
        result = combineStringHash(yearAndWeekPattern, result, 31)
        result = combineStringHash(weekStartDay, result, 31)
        result = combineStringHash(dayAndMonthPattern, result, 31)
        result = combineStringHash(streamsDateTimePattern, result, 31)
        return result + dayMonthNameAndYearPattern.hashCode()
    }

    override fun toString(): String = StringBuilder("GbDateTimeFormat(timeFormatPattern=").apply {
        append(timeFormatPattern); append(", dayMonthAndYearPattern="); append(dayMonthAndYearPattern)
        append(", dayAndMonthNamePattern="); append(dayAndMonthNamePattern)
        append(", fullWeekDatePattern="); append(fullWeekDatePattern)
        append(", yearAndMonthPattern="); append(yearAndMonthPattern)
        append(", yearAndWeekPattern="); append(yearAndWeekPattern)
        append(", weekStartDay="); append(weekStartDay)
        append(", dayAndMonthPattern="); append(dayAndMonthPattern)
        append(", streamsDateTimePattern="); append(streamsDateTimePattern)
        append(", dayMonthNameAndYearPattern="); append(dayMonthNameAndYearPattern)
        append(")")
    }.toString()
}
