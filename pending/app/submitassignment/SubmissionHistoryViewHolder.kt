package app.submitassignment

import androidx.recyclerview.widget.RecyclerView
import app.submit_assignment.databinding.SubmitAttachmentBinding

/**
 * Holds the binding so click listeners can reach its views.
 */
class SubmissionHistoryViewHolder(val binding: SubmitAttachmentBinding): RecyclerView.ViewHolder(binding.root)
