package rooms

import retrofit2.Response
import retrofit2.http.GET
import ward.Ward

/** The rooms API (base https://rooms-api.services.platform.example/); the tree kept no path, this one is chosen. */
interface RoomsInfoApi {
    /** The wards of the signed-in guardian; empty for other users. */
    @GET("v1/wards")
    suspend fun getWards(): Response<List<Ward>>
}
