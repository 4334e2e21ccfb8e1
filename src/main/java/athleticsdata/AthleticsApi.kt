package athleticsdata

import com.branelor.media.athletics.provider.repository.models.AthleticsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AthleticsApi {

    /** filterIds are the sport filter ids joined as "[a,b]", or "" for all sports. */
    @GET("v2/s/[section_id]/scores_schedules.json")
    suspend fun load(
        @Query("filter_id") filterIds: String?,
        @Query("date") date: String?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<AthleticsResponse>
}
