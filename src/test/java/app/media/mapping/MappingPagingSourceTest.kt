/*
 * Runs two groups of checks against one Retrofit instance whose client adds fixed school, section
 * and token values to each call. The first group fetches calendar dates by year and optional
 * activity filter, then checks the counts per date and the number of dates. The second feeds
 * mapping paging sources null, defaulted and partly filled responses. Missing fields must map to
 * zero, empty or false values, and paging meta must be carried into the resulting page.
 */
package app.media.mapping

import app.athletics.AthleticsSchedules
import app.calendar.CalendarDate
import app.calendar.data.CalendarRepository
import app.calendar.data.FilteredDatesFetcher
import app.calendar.model.CalendarDates
import app.calendar.network.CalendarApi
import app.core.SuccessResource
import athleticsdata.AthleticsApi
import athleticsdata.AthleticsRemoteSource
import com.branelor.api.models.MetaResponse
import com.branelor.media.athletics.provider.repository.models.AthleticsResponse
import com.branelor.media.athletics.provider.repository.models.AthleticsScoreScheduleResponse
import com.branelor.media.events.provider.repository.remote.models.EventResponse
import com.branelor.media.events.provider.repository.remote.models.EventsListResponse
import eventmodels.EventsPage
import events.EventsRepository
import events.api.EventsApi
import eventsdata.EventsRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meta.PagingMetaFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.network.interceptors.UrlParamInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The calendar's dates from the replacement server; the events' and scores' mapping of missing values. */
@RunWith(RobolectricTestRunner::class)
class MappingPagingSourceTest {
    // The main API's client fills the selected school's and section's ids, as the app's does.
    private val params = UrlParamInterceptor().apply { schoolId = "4101"; token = "school-4101-token"; sectionId = "410103" }
    /**
     * Every API below is created from this one instance, so each call passes through the parameter
     * interceptor.
     */
    private val retrofit = Retrofit.Builder().baseUrl("https://platform.example/api/")
        .client(OkHttpClient.Builder().addInterceptor(params).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val events = EventsRepository(EventsRemoteSource(retrofit.create(EventsApi::class.java)), PagingMetaFactory())
    private val scores = ScoresRepository(AthleticsRemoteSource(retrofit.create(AthleticsApi::class.java)), PagingMetaFactory())

    /**
     * Blocks until the flow emits its first SuccessResource, skipping earlier emissions of other
     * types, and casts its data to the caller's T. The cast is unchecked, so a wrong T fails only
     * where the value is used. A flow that completes without a success makes first() throw.
     */
    private fun <T> Flow<*>.success(): T = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (first { it is SuccessResource<*> } as SuccessResource<*>).data as T
    }

    @Test
    fun calendarCountsEventsPerDate() {
        val api = retrofit.create(CalendarApi::class.java)
        // No activity filter and the year 2025: the first date must be 2025-03-12 with a count of
        // one.
        val all: CalendarDates = FilteredDatesFetcher(CalendarRepository(api), emptyList(), 2025).flow.success()
        assertEquals(CalendarDate("2025-03-12", 1), all.dates.first())
        // The expected total is 1 + 2 + 5 = 8 dates.
        assertEquals(1 + 2 + 5, all.dates.size)
        // Filtering by the single activity id 4101004 narrows the dates to two consecutive days.
        val activities: CalendarDates = FilteredDatesFetcher(CalendarRepository(api), listOf(4101004), 2025).flow.success()
        assertEquals(listOf("2025-03-20", "2025-03-21"), activities.dates.map { it.date })
        // The 2024 request must still succeed, only with zero dates.
        val none: CalendarDates = FilteredDatesFetcher(CalendarRepository(api), emptyList(), 2024).flow.success()
        assertEquals(0, none.dates.size)
    }

    @Test
    fun missingValuesMapToEmptyAndPagingToCountedItems() {
        val source = MappingPagingSource(events, 20, null, null, 1)
        // A null response maps to a page with one total page, zero items and no events, not to an
        // error.
        val empty = source.mapInput(null) as EventsPage
        assertEquals(Triple(1, 0, 0), Triple(empty.totalPages, empty.totalCount, empty.events.size))
        // The first event is all defaults and the second has id 7 and title T. Meta of 2, 3 and 41
        // must yield 3 total pages and 41 items.
        val page = source.mapInput(EventsListResponse(listOf(EventResponse(), EventResponse(7, "T")), MetaResponse(2, 3, 41))) as EventsPage
        assertEquals(listOf(0L to "", 7L to "T"), page.events.map { it.id to it.title })
        // Neither event sets allDay, so both must map to false.
        assertEquals(listOf(false, false), page.events.map { it.allDay })
        assertEquals(3 to 41, page.totalPages to page.totalCount)
        val athletics = MappingPagingSource(scores, 20, "", null, 1)
        // A schedule built from default fields must map to id 0, empty team and time, false flags
        // and no score lines.
        val schedule = (athletics.mapInput(AthleticsResponse(listOf(AthleticsScoreScheduleResponse()))) as AthleticsSchedules).scoresSchedules[0]
        assertEquals(listOf(0L, "", "", false, false, 0), listOf(schedule.id, schedule.homeTeam, schedule.time, schedule.isVersus, schedule.multiLine, schedule.scoreLines.size))
        // Even for a Unit input, mapOutput yields a schedules page numbered 1.
        assertEquals(1, (athletics.mapOutput(Unit) as AthleticsSchedules).pageNumber)
    }
}
