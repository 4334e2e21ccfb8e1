/*
 * Lists thread participants. Each row gets the shared view model and the adapter's flag once, at
 * creation, and binding sets only per-item data.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.binding.ThreadDetailsBinding
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import app.collect.state.BaseAttachmentAdapter
import app.tallera.handlers.ClassMenuDiffCallback
import app.chat.model.Participant

class SeenSentAdapter(val viewModel: MessagesThreadDetailsViewModel, val isSeenItem: Boolean) :
    BaseAttachmentAdapter<Participant, SeenSentViewHolder>(DIFF_CALLBACK, 1) {
    override fun onBindViewHolder(holder: SeenSentViewHolder, position: Int) {
        val attachment = getItem(position)

        holder.binding.setStatusIcon(attachment)

        // Joins first and last name with one space, so an empty last name leaves a trailing space.
        holder.binding.tvBody.text = attachment.firstName + " " + attachment.lastName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeenSentViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding =
            ThreadDetailsBinding.inflate(
                layoutInflater, parent, false
            ).apply {
                this.viewModel = this@SeenSentAdapter.viewModel
                // isSeenItem is the same for every row of this adapter, so it is set here rather
                // than on each bind.
                setFlagged(this@SeenSentAdapter.isSeenItem)
            }

        return SeenSentViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(12)
    }
}
