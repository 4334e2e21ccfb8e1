/*
 * Keeps the owning adapter with the inflated binding, whose root becomes the recycled item view.
 */
package app.chat.attachments

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.MessageOptionsBinding

internal class ImageAttachmentViewHolder(
    val adapter: MessageAttachmentsAdapter,
    val binding: MessageOptionsBinding
) : RecyclerView.ViewHolder(binding.root)
