/*
 * Keeps the owning adapter beside the message binding so code holding this row can reach both.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.MessageDetailBinding

open class MessageViewHolder(val owner: MessagesAdapter, val binding: MessageDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val NO_VALUE = 0
    }
}
