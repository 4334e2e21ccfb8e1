/*
 * Holds the binding of a placeholder list item, using its root view as the RecyclerView item view.
 */
package app.imageeditor.ui

import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.databinding.PlaceholderItemBinding

class PlaceholderViewHolder(val binding: PlaceholderItemBinding) : RecyclerView.ViewHolder(binding.root)
