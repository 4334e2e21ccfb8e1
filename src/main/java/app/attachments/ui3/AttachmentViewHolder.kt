/*
 * Row holder that keeps the item binding and its creating adapter, through which bind and click
 * code reach the shared scope and list.
 */
package app.attachments.ui3

import androidx.recyclerview.widget.RecyclerView

import app.attachments.ui2.AttachmentItemBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    var label: String = ""
}
