/*
 * Converts attachment and submission data between domain models and the UI models of the
 * submission screens. The instance methods go through the injected ChatMappers and turn submission
 * histories into display rows. The companion functions build AttachmentUI straight from Attachment
 * fields and turn a UI submission back into AssignmentSubmission, keeping only attachment ids.
 */
package app.submitassignment

import app.ui.formatLongDateAtTime
import app.submissions.ui.AssignmentSubmissionUI
import app.submissions.ui.MessageSubmissionHistoryUI
import app.submissions.ui.StudentHubSubmissionAttachmentUI
import app.submissions.ui.SubmissionHistoryUI
import app.assignment.submissions.SubmissionHistories
import app.assignment.submissions.AssignmentSubmission
import app.chat.models.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment
import app.chat.thread.ChatMappers

class AttachmentListMapper(val mapper: ChatMappers, val mapperType: Int) {

    /**
     * Keeps input order and size, with one attachmentToUI call per item; an empty list gives an
     * empty list.
     */
    fun mapAttachments(attachmentList: List<Attachment>): List<AttachmentUI> {
        return attachmentList.map {
            mapper.attachmentToUI(it)
        }
    }

    /**
     * The history screen's rows, in the order the history lists them; each entry's attachments are
     * kept as the ids the history gives.
     */
    fun map(histories: SubmissionHistories): List<SubmissionHistoryUI> =
        histories.submissionHistories.map {
            // createdAt goes through formatLongDateAtTime, so the row holds display text rather
            // than the raw time.
            SubmissionHistoryUI(
                it.id,
                it.historyType,
                MessageSubmissionHistoryUI(
                    it.message.action,
                    it.message.attachments.map { id -> StudentHubSubmissionAttachmentUI(id) },
                    it.message.author,
                    it.message.content,
                    it.message.feedback,
                    it.message.status
                ),
                it.createdAt.formatLongDateAtTime()
            )
        }

    companion object {
        @JvmStatic
        fun toAttachmentUiModels(attachmentList: List<Attachment>?): List<AttachmentUI> {
            val attachmentItems = mutableListOf<AttachmentUI>()
            attachmentList?.forEach {
                attachmentItems.add(toAttachmentUiModel(it))
            }
            return attachmentItems
        }

        @JvmStatic
        fun toAttachmentUiModel(attachment: Attachment): AttachmentUI = AttachmentUI(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )

        @JvmStatic
        fun toSubmissionModel(submission: AssignmentSubmissionUI): AssignmentSubmission =
            AssignmentSubmission(
                submissionId = submission.submissionId,
                content = submission.response,
                attachmentsIds = submission.attachments.map { it.attachmentId }
            )

        /** The submission's files as a turn-in carries them (their numeric ids); links, which have no id, are not carried. */
        @JvmStatic
        fun toSubmissionAttachments(attachments: List<AttachmentUI>): List<StudentHubSubmissionAttachmentUI> =
            attachments.mapNotNull { it.id.toIntOrNull()?.let(::StudentHubSubmissionAttachmentUI) }
    }

}
