/*
 * Passes a scores-and-schedule query straight to AthleticsApi.load and returns its raw Retrofit
 * response.
 */
package athleticsdata

import com.branelor.media.athletics.provider.repository.models.AthleticsResponse
import retrofit2.Response

class AthleticsRemoteSource(private val api: AthleticsApi) {
    /**
     * Retrofit leaves any null query parameter out of the request URL.
     */
    suspend fun load(filterIds: String?, date: String?, page: Int?, pageSize: Int?): Response<AthleticsResponse> =
        api.load(filterIds, date, page, pageSize)
}
