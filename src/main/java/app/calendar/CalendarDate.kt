package app.calendar

/** A day ("yyyy-MM-dd") of the calendar that has count events. */
data class CalendarDate(
    val date: String,
    val count: Int,
)
