/*
 * Shows document attachments as rows whose title opens the attachment and whose delete button
 * removes it, both through the shared MessageActionListener. Items are stored as Any but every
 * bind and diff casts them to AttachmentUI.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.collect.state.BaseAttachmentAdapter
import app.chat.binding.AttachmentDeleteBindingBase
import app.chat.models.AttachmentUI
import com.branelor.sanardo.R

class DocumentAttachmentAdapter(
    val listener: MessageActionListener
) : BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * viewType is ignored: every row inflates document_attachment_list_item unattached, leaving
     * RecyclerView to add it to the parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AttachmentDeleteBindingBase>(
            LayoutInflater.from(parent.context),
            R.layout.document_attachment_list_item,
            parent,
            false
        )
        return DocumentAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts assume this adapter only receives its own holders and AttachmentUI items;
        // anything else throws ClassCastException.
        with(holder as DocumentAttachmentViewHolder) {
            val attachment = getItem(position) as AttachmentUI
            binding.setAttachment(attachment)
            binding.title.apply {
                // Listeners are set again on every bind so a recycled holder reports the
                // attachment now at its position, not one it showed before.
                setOnClickListener { listener.onAttachmentOpened(attachment) }
            }
            binding.deleteButton.apply {
                setOnClickListener { listener.onAttachmentDeleted(attachment) }
            }
        }
    }

    companion object {
        /**
         * Rows are matched by id; a row whose id matches but whose AttachmentUI is unequal is
         * rebound in place rather than treated as new.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            }
        }
    }
}
