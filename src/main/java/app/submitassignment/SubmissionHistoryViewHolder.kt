package app.submitassignment

import androidx.recyclerview.widget.RecyclerView
import app.submit_assignment.databinding.SubmitAttachmentBinding

/**
 * Holds the binding so click listeners can reach its views.
 */
class SubmissionHistoryViewHolder(val binding: SubmitAttachmentBinding): RecyclerView.ViewHolder(binding.root) {

    /** A tap on the row's attachments shows all of them or only the first. */
    fun attachmentList() = binding.attachmentList.toggleExpanded()

    /** A tap on the row's text expands or collapses it. */
    fun descriptionView() = binding.descriptionView.toggle()
}
