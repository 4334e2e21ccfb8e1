/*
 * Holds a document attachment row's binding; its root becomes the item view.
 */
package app.attachments.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AttachmentDeleteBindingBase

class DocumentAttachmentViewHolder(
    val binding: AttachmentDeleteBindingBase
) : RecyclerView.ViewHolder(binding.root)
