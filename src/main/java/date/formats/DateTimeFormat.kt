package date.formats

/** The date and time patterns of one regional format (GbDateTimeFormat, MxDateTimeFormat). */
abstract class DateTimeFormat {
    abstract val timeFormatPattern: String
    abstract val dayMonthAndYearPattern: String
    abstract val dayAndMonthNamePattern: String
    abstract val fullWeekDatePattern: String
    abstract val weekStartDay: String
    abstract val dayAndMonthPattern: String
    abstract val streamsDateTimePattern: String

    /** The date with its time; a format that writes it otherwise overrides it. */
    open val fullDateTimePattern: String
        get() = "$dayMonthAndYearPattern $timeFormatPattern"

    /** The first day of the week ("sun", "mon" or "sat"), as the calendar's weekday header reads it. */
    fun getWeekStart(): String = weekStartDay
}
