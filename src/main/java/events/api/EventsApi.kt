/*
 * A Retrofit interface that lists events by page.
 */
package events.api

import com.branelor.media.events.provider.repository.remote.models.EventsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsApi {

    /**
     * Retrofit leaves out query parameters whose value is null. That means filter_id and date are
     * optional, while page_no and page_size are always sent. Non-success HTTP statuses come back
     * in the Response and do not throw.
     */
    @GET(ENDPOINT)
    suspend fun listEvents(
        @Query(QUERY_PARAMETER_FILTER_ID) filterId: Long?,
        @Query(QUERY_PARAMETER_DATE) date: String?,
        @Query(QUERY_PARAMETER_PAGE_NO) page: Int,
        @Query(QUERY_PARAMETER_PAGE_SIZE) pageSize: Int,
    ): Response<EventsListResponse>

    companion object {
        private const val ENDPOINT = "v2/s/[section_id]/events.json"
        private const val QUERY_PARAMETER_FILTER_ID = "filter_id"
        private const val QUERY_PARAMETER_DATE = "date"
        private const val QUERY_PARAMETER_PAGE_NO = "page_no"
        private const val QUERY_PARAMETER_PAGE_SIZE = "page_size"
    }
}
