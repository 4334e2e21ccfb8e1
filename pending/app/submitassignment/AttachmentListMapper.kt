package app.submitassignment

import app.submissions.ui.AssignmentSubmissionUI
import app.assignment.submissions.AssignmentSubmission
import app.chat.models.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment
import app.support.AppHelper

class AttachmentListMapper(val mapper: AppHelper, val mapperType: Int) {

    /**
     * Delegates each item to the injected mapper; mapperType is not consulted here.
     */
    fun mapAttachments(attachmentList: List<Attachment>): List<AttachmentUI> {
        return attachmentList.map {
            mapper.mapAttachment(it)
        }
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
            thumbnail_url = attachment.public_url,
            mimeType = attachment.mime_type,
            scaleType = null,
            isFlagged = attachment.isFlagged
        )

        @JvmStatic
        fun toSubmissionModel(submission: AssignmentSubmissionUI): AssignmentSubmission =
            AssignmentSubmission(
                submissionId = submission.submissionId,
                response = submission.response,
                attachmentIds = submission.attachments.map { it.attachmentId }
            )
    }

}
