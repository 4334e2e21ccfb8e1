/*
 * Declares one Retrofit suspend call for a page of articles, returning the raw Response so callers
 * can check the status before reading the body; Retrofit leaves out any query parameter passed as
 * null.
 */
package news.data

import com.branelor.media.news.provider.repository.models.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsArticlesApi {
    @GET("v2/s/[section_id]/articles.json")
    suspend fun fetchArticles(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NewsArticlesResponse>
}
