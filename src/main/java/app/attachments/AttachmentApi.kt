package app.attachments

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttachmentApi {
    /**
     * The section name fills one path segment, so each section gets its own attachments endpoint
     * under the v1 prefix.
     */
    @POST("v1/{sectionName}/attachments")
    suspend fun uploadAttachment(
        @Path("sectionName") sectionName: String,
        @Body requestBody: CreateAttachmentRequestDTO
    ): Response<CreateAttachmentResponse>

    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<Void>

    /**
     * All ids travel in one attachment_ids query value, not as repeated parameters.
     */
    @DELETE("v1/{sectionName}/attachments")
    suspend fun deleteAttachments(
        @Path("sectionName") sectionName: String,
        @Query("attachment_ids") attachmentIds: String
    ): Response<Void>
}
