package app.calendar.data

import app.calendar.CalendarDate
import app.calendar.model.CalendarDates
import app.flow.source.LayoutSource
import com.branelor.calendar.provider.cloud.CalendarDatesResponse
import retrofit2.Response

/**
 * The dates of one year that have events, for the filter ids (joined as "[a,b]", "" for none);
 * always fetched, never cached.
 */
class FilteredDatesFetcher(
    private val repository: CalendarRepository,
    private val filters: List<Int>,
    private val year: Int,
) : LayoutSource<CalendarDatesResponse, CalendarDates, CalendarDates, CalendarDates>() {

    override suspend fun fetch(): Response<CalendarDatesResponse> = repository.api.fetchCalendarDates(
        if (filters.isEmpty()) "" else filters.joinToString(separator = ",", prefix = "[", postfix = "]"),
        year
    )

    override fun mapInput(output: CalendarDatesResponse?): CalendarDates =
        CalendarDates(output?.datesMap?.dates.orEmpty().map { CalendarDate(it.key, it.value) })

    override fun mapOutput(input: CalendarDates): CalendarDates = input

    override fun isLocal(): Boolean = false
}
