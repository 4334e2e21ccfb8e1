/*
 * Holds a gallery item's view binding so bind code, such as GalleryImageTarget, can reach its
 * views.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import gallerybindings.GalleryItemBinding

class GalleryViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
