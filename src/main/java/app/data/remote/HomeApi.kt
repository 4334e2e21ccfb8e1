/*
 * Retrofit home-sections call; returning Response hands back non-2xx replies instead of throwing.
 */
package app.data.remote

import com.branelor.app.home.provider.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeApi {
    @GET(value = "v2/o/[school_id]/home.json")
    suspend fun getHomeSections(): Response<HomeSectionResponse>
}
