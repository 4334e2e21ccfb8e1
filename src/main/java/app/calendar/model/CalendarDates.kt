/*
 * Holds the event-bearing days that FilteredDatesFetcher maps a response into.
 */
package app.calendar.model

import app.calendar.CalendarDate

class CalendarDates(val dates: List<CalendarDate>)
