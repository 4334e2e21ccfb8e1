package app.imageeditor.ui

import androidx.recyclerview.widget.x1_2
import app.imageeditor.databinding.PlaceholderItemBinding

/**
 * Holder for a placeholder item; it only wraps the binding's root view.
 */
class PlaceholderViewHolder(val binding: PlaceholderItemBinding) : x1_2(binding.H)
