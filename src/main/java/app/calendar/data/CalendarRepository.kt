/*
 * Wraps the calendar API, which FilteredDatesFetcher calls through its api property.
 */
package app.calendar.data

import app.calendar.network.CalendarApi

class CalendarRepository(val api: CalendarApi)
