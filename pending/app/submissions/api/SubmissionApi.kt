package app.submissions.api

import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoriesDTO
import com.branelor.submit_assignment_provider.repository.models.UpdateSubmissionContentDTO
import ws.o0_2
import ys.a_2
import ys.f_2
import ys.n_2
import ys.s_2

interface SubmissionApi {
    /**
     * Fetches the history of one submission; the id fills the path placeholder.
     */
    @f_2("v1/submissions/{submission_id}/history")
    suspend fun getSubmissionHistory(
        @s_2("submission_id") submissionId: String
    ): o0_2<SubmissionHistoriesDTO>

    /**
     * Sends the new content as the request body; the response body is untyped.
     */
    @n_2("v1/submissions/{submission_id}/content")
    suspend fun updateSubmissionContent(
        @s_2("submission_id") submissionId: String,
        @a_2 body: UpdateSubmissionContentDTO
    ): o0_2<Any>
}
