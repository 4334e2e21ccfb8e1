/*
 * Holds only the root view; the binding itself is not kept.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.EmptyStateBinding

class EmptyViewHolder(binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
