/*
 * Pages a list of image URLs. Each page is a bare ImageView built in code and filled by Glide. A
 * tap sends the whole list and the tapped page's index to the listener.
 */
package app.gallery

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageClickListener
import com.bumptech.glide.Glide

/** A pager's pages: one image per URL, filling the page; a tap reports the images and the page to [listener]. */
class ImageGalleryAdapter(
    private val context: Context,
    private val images: List<String>,
    private val listener: ImageClickListener,
) : RecyclerView.Adapter<ImageGalleryAdapter.ImageHolder>() {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // CENTER_CROP fills the page and crops any overflow, so images of another aspect ratio
            // lose their edges instead of being letterboxed.
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(context).load(images[position]).into(holder.image)
        // The position is read when the tap happens, not captured at bind, so it follows the
        // holder if it moved. It can be RecyclerView.NO_POSITION (-1) during removal.
        holder.image.setOnClickListener { listener.onImageClick(images, holder.bindingAdapterPosition) }
    }
}
