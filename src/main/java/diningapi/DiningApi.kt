package diningapi

import com.branelor.media.dining.provider.repository.remote.models.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The dining section's menus, paged like the other media lists; [section_id] is filled per request. */
interface DiningApi {
    @GET("v2/s/[section_id]/menus.json")
    suspend fun fetchMenusPaged(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<MenusResponse>
}
