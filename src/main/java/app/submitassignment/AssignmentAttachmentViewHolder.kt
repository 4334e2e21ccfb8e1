package app.submitassignment

import app.lifecycle.adapter.LifecycleViewHolder
import app.submit_assignment.databinding.SubmitAssignmentBinding
import app.chat.models.AttachmentUI

/**
 * Holds the inflated binding so the adapter can rebind it for each item.
 */
class AssignmentAttachmentViewHolder(
    val binding: SubmitAssignmentBinding
) : LifecycleViewHolder(binding) {
    companion object {
        /**
         * The only view type the adapter produces.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }

    /** Called with the attachment once its delete is confirmed; the owner of the list sets it, and it does nothing until then. */
    var deleteAttachmentListener: (AttachmentUI) -> Unit = {}
}
