package app.forms2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupBinding

/**
 * Only holds the binding and the adapter; there is no binding logic.
 */
class ListItemViewHolder(
    val adapter: StreamsAdapter,
    val binding: GroupBinding
) : RecyclerView.ViewHolder(binding.root)
