package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ThreadDetailsBinding

/**
 * Exposes the thread-details binding so SeenSentAdapter can set each row's views.
 */
class SeenSentViewHolder(val binding: ThreadDetailsBinding) : RecyclerView.ViewHolder(binding.root)
