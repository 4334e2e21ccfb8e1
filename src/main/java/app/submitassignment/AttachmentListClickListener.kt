package app.submitassignment

import android.view.View

/**
 * Expands or collapses the attachment list of a submission.
 */
class AttachmentListClickListener(private val holder: SubmissionHistoryViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        with(holder.binding) {
            // Both toggles run together so the list and description stay in step.
            etlAttachments.toggleExpanded()
            descriptionView.toggle()
        }
    }
}
