/*
 * Retrofit interface for the combined feeds endpoint: the section id fills the path, and each
 * nullable query argument passed as null is left out of the request.
 */
package valsalin

import com.branelor.app.home.combined.provider.api.models.ValsaLinListDTO
import retrofit2.Response as o0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface ValsaLinApi {
    @f_2("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @s_2("section_id") sectionId: Long,
        @t_2("filter_id") filterId: Long?,
        @t_2("page_no") page: Int?,
        @t_2("page_size") pageSize: Int?,
        @t_2("max_images") maxImages: Int,
    ): o0_2<ValsaLinListDTO>
}
