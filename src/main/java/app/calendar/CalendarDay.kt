/*
 * One grid cell: its yyyy-MM-dd date and day-number text, both empty for a leading blank.
 */
package app.calendar

data class CalendarDay(
    val yearMonthDay: String,
    val text: String,
)
