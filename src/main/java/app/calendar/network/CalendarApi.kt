/*
 * Retrofit interface whose suspend call fetches calendar dates for one year and filter string,
 * returning the raw Response.
 */
package app.calendar.network

import com.branelor.calendar.provider.cloud.CalendarDatesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {

    @GET("v2/s/[section_id]/calendar")
    suspend fun fetchCalendarDates(
        @Query("filter") filters: String,
        @Query("year") year: Int
    ): Response<CalendarDatesResponse>

}
