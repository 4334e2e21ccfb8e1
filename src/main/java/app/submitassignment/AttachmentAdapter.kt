/*
 * Shows attachments as RecyclerView rows. createHolder inflates a SubmitAssignmentBinding that
 * shares the adapter's view model and wraps it in an AssignmentAttachmentViewHolder.
 * onBindViewHolder gives that binding the row's attachment and position, wires the submit button,
 * and points the holder's delete listener at the view model's removeAttachment. After each list
 * change, every row is rebound.
 */
package app.submitassignment

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.tallera.handlers.DispatchingClickListener as ItemClickListener
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.chat.models.AttachmentUI
import app.submit_assignment.databinding.SubmitAssignmentBinding
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel

class AttachmentAdapter(
    val viewModel: SubmitAssignmentViewModel
) : BaseLifecycleAdapter<AttachmentUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The cast holds because createHolder only builds AssignmentAttachmentViewHolder; a holder
        // of any other type would throw ClassCastException.
        holder as AssignmentAttachmentViewHolder
        val attachmentUI = getItem(position)
        holder.binding.apply {
            setAttachment(attachmentUI)
            // The count is the zero-based position, so the first row gets 0 and the third gets 2.
            setAttemptCount(position)
            submitButton.setOnClickListener(ItemClickListener(2, holder, attachmentUI))
        }
        // A confirmed delete (ItemClickListener 2) takes the attachment off the submission.
        holder.deleteAttachmentListener = viewModel::removeAttachment
    }

    /** Rows moved by a removal are not bound again: every row takes its index anew. */
    override fun onCurrentListChanged(previousList: MutableList<AttachmentUI>, currentList: MutableList<AttachmentUI>) =
        notifyItemRangeChanged(0, currentList.size)

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val binding = SubmitAssignmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.apply {
            viewModel = this@AttachmentAdapter.viewModel
        }
        return AssignmentAttachmentViewHolder(binding)
    }

    companion object {

        val DIFF_CALLBACK = ClassMenuDiffCallback(7)
    }
}
