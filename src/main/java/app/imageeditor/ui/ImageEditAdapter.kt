/*
 * Feeds the editor's thumbnail strip with one cell per ImageEdit. While the list is below maxCount
 * it adds a trailing empty-position cell. Image cells load their picture with Glide and flag a
 * missing description, and the empty cell only receives its position. Binding also writes each
 * item's index back into its ImageEdit.
 */
package app.imageeditor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.image_editor.ImageEditorViewModel
import com.branelor.sanardo.R
import app.imageeditor.databinding.PlaceholderItemBinding as ItemParentBinding
import app.imageeditor.databinding.ThumbnailItemBinding
import app.imageeditor.ui.ThumbnailViewHolder as SelectionViewHolder
import app.imageeditor.ui.PlaceholderViewHolder as ImageViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageEditAdapter(
    private val images: List<ImageEdit>,
    private val viewModel: ImageEditorViewModel,
    private val maxCount: Int,
    private val showCaptions: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for the trailing empty cell; image cells use 0.
     */
    private val emptyViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType) {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ThumbnailItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.empty_position_item, parent, false)

            binding.vm = viewModel

            SelectionViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ItemParentBinding>(
                inflater, R.layout.image_item, parent, false
            )

            binding.vm = viewModel

            ImageViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            emptyViewType -> {
                val viewHolder = (viewHolder as SelectionViewHolder)

                viewHolder.setSelectedPosition(position)
            }
            0 -> {
                val viewHolder = (viewHolder as ImageViewHolder)
                val imageEdit = images[position].apply {
                    // Stores the list index on the item itself; other code reads
                    // ImageEdit.position to select the next image or to remove one that failed to
                    // load.
                    this.position = position
                }
                val showCaptions = showCaptions

                val binding = viewHolder.binding

                binding.data = imageEdit

                // Images backed by a file skip Glide's memory and disk caches, so each bind
                // decodes the file's current contents; URI-backed images use Glide's default
                // caching.
                if (imageEdit.imageFile != null) {
                    com.bumptech.glide.Glide.with(binding.root.context)
                        .load(imageEdit.imageFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(CenterCrop())
                        .into(viewHolder.binding.imageView)
                } else {
                    com.bumptech.glide.Glide.with(binding.root.context)
                        .load(imageEdit.uri)
                        .transform(CenterCrop())
                        .into(viewHolder.binding.imageView)
                }

                viewHolder.binding.missingDescriptionIcon.visibility =
                    if (showCaptions && imageEdit.imageDescription.isEmpty()) View.VISIBLE else View.GONE

                // Applies pending data-binding changes now rather than on the next frame, so a
                // recycled cell does not briefly show the previous item.
                viewHolder.binding.executePendingBindings()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example with maxCount 5 and 3 images: positions 0–2 are image cells (0) and position
            // 3 is the empty cell (1). With 5 images every position is below images.size, so all
            // are image cells.
            position == images.size && images.size != maxCount -> emptyViewType
            position != images.size || images.size != maxCount -> 0
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the empty cell but caps the count at maxCount: 3 images with maxCount
        // 5 gives 4, while 4 or more images give 5.
        return if (images.size + 1 >= maxCount) maxCount else images.size + 1
    }

}
