package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.gallery.binding.GalleryItemBinding

/**
 * Exposes the binding so the image target can restyle the item.
 */
class GalleryViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
