/*
 * Retrofit endpoint that fetches one page of live feeds as a suspend call. A null filterId leaves
 * that query parameter out. Wrapping the result in a Response gives callers the status code and
 * body, and non-2xx replies do not throw.
 */
package app.livefeed

import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedListResponse
import retrofit2.Response as HttpResponse
import retrofit2.http.GET as HttpGet
import retrofit2.http.Query as QueryParam

interface LiveFeedApi {
    @HttpGet(value = "v2/s/[section_id]/live_feeds.json")
    suspend fun fetchLiveFeeds(
        @QueryParam("filter_id") filterId: Long?,
        @QueryParam("page_no") page: Int,
        @QueryParam("page_size") pageSize: Int,
        @QueryParam("max_images") maxImages: Int,
    ): HttpResponse<LiveFeedListResponse>
}
