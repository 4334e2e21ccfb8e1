package streamsremote

import com.branelor.rooms.streams.provider.remote.StreamListDTO
import com.branelor.rooms.streams.provider.remote.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.remote.TranslatedStreamPostResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The stream and classwork of the selected class on the rooms API (base
 * https://rooms-api.services.platform.example/); the tree kept no paths, these are chosen.
 * [class_id] is filled by WardIdInterceptor.
 */
interface PostsApi {
    /** A page of the class's stream with the given filter (StreamFilter name); an empty token is the first page. */
    @GET("v1/classes/[class_id]/streams")
    suspend fun fetchStreamsByFilter(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String,
    ): Response<StreamListDTO>

    /** A page of the class's stream of one type (StreamType name; UNSPECIFIED is every type). */
    @GET("v1/classes/[class_id]/streams")
    suspend fun fetchStreamsByType(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("stream_type") streamType: String,
    ): Response<StreamListDTO>

    /** A page of the class's assignments and assessments with the given filter (StreamFilter name). */
    @GET("v1/classes/[class_id]/classwork")
    suspend fun fetchClasswork(
        @Query("filter") filter: String?,
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
    ): Response<StreamListDTO>

    @POST("v1/streams/{stream_id}/translate")
    suspend fun translatePost(
        @Path("stream_id") streamId: String,
        @Body request: TranslatePostRequestDTO,
    ): Response<TranslatedStreamPostResponseDTO>
}
