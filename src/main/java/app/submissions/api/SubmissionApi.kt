/*
 * Declares Retrofit suspend endpoints that read a submission's history and patch its content, with
 * the submission id placed in the path. Both return the raw `Response`, so callers check the
 * status themselves.
 */
package app.submissions.api

import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoriesDTO
import com.branelor.submit_assignment_provider.repository.models.UpdateSubmissionContentDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SubmissionApi {
    @GET("v1/submissions/{submission_id}/history")
    suspend fun getSubmissionHistory(
        @Path("submission_id") submissionId: String
    ): Response<SubmissionHistoriesDTO>

    /**
     * The response body is typed `Any`, so no particular body shape is decoded.
     */
    @PATCH("v1/submissions/{submission_id}/content")
    suspend fun updateSubmissionContent(
        @Path("submission_id") submissionId: String,
        @Body body: UpdateSubmissionContentDTO
    ): Response<Any>
}
