/*
 * Holds an image attachment row's binding; its root becomes the item view.
 */
package app.attachments.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AttachmentItemBinding2

class ImageAttachmentViewHolder(
    val binding: AttachmentItemBinding2
) : RecyclerView.ViewHolder(binding.root)
