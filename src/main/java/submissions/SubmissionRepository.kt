package submissions

import app.assignment.submissions.AssignmentSubmission
import app.assignment.submissions.MessageSubmissionHistory
import app.assignment.submissions.SubmissionEventType
import app.assignment.submissions.SubmissionHistories
import app.assignment.submissions.SubmissionHistory
import app.assignment.submissions.SubmissionHistoryType
import app.assignment.submissions.SubmissionStatus
import app.core.LoadingResource
import app.core.Resource
import app.submissions.api.SubmissionApi
import com.branelor.submit_assignment_provider.repository.models.UpdateSubmissionContentDTO
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A student's assignment submission: turning in its content, and its history. The submit screen
 * and the history screen share it.
 */
class SubmissionRepository(private val api: SubmissionApi) {

    /** Turns in the text and attachments: Loading, then the call's Success or Error. */
    fun submitAssignment(submission: AssignmentSubmission): Flow<Resource<Any>> = flow {
        emit(LoadingResource(null))
        emit(e_2.c0 {
            api.updateSubmissionContent(
                submission.submissionId,
                UpdateSubmissionContentDTO(submission.submissionId, submission.content, submission.attachmentsIds)
            )
        })
    }

    /**
     * The submission's history, oldest first. A status the app does not know reads as NONE (the list
     * says "unknown"); a row of a type or action it does not know is left out. A failed call throws.
     */
    suspend fun getSubmissionHistory(submissionId: String): SubmissionHistories {
        val response = api.getSubmissionHistory(submissionId)
        val body = response.body()
        if (!response.isSuccessful || body == null) error("submission history ${response.code()}")
        return SubmissionHistories(
            body.submissionId ?: submissionId,
            body.submissionHistories.orEmpty().mapNotNull { row ->
                val type = SubmissionHistoryType.entries.firstOrNull { it.name == row.historyType }
                val action = SubmissionEventType.entries.firstOrNull { it.name == row.message?.action }
                if (type == null || action == null) return@mapNotNull null
                val message = row.message!!
                SubmissionHistory(
                    row.id.orEmpty(),
                    type,
                    MessageSubmissionHistory(
                        action,
                        message.attachments.orEmpty(),
                        message.author.orEmpty(),
                        message.content.orEmpty(),
                        message.feedback.orEmpty(),
                        SubmissionStatus.entries.firstOrNull { it.name == message.status } ?: SubmissionStatus.NONE,
                    ),
                    row.createdAt.orEmpty(),
                )
            },
        )
    }
}
