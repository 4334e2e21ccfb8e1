package api

import com.branelor.media.pages.provider.repository.remote.PagesResponse
import retrofit2.Response
import retrofit2.http.GET

/** A section's pages; the tree keeps no path for them, so this one was chosen (the replacement server serves it). */
interface PagesApi {
    @GET(value = "v2/s/[section_id]/pages.json")
    suspend fun getPages(): Response<PagesResponse>
}
