/*
 * One pager page: its yyyy-MM key, display title and grid cells.
 */
package app.calendar

data class CalendarMonth(
    val yearMonth: String,
    val title: String,
    val days: List<CalendarDay>,
)
