/*
 * Holds an attachment row's binding and the listener that the adapter's click handlers call back
 * into.
 */
package app.chat.adapters

import app.attachments.ui.MessageActionListener
import app.chat.binding.AttachmentsListItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class AttachmentViewHolder(
    val binding: AttachmentsListItemBinding,
    val listener: MessageActionListener
) :
    LifecycleViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
