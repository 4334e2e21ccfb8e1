/*
 * Feeds a pager from a fixed array of image URLs. Each page is inflated from gallery_item, and its
 * bitmap is requested through the shared request manager into a GalleryImageTarget that receives
 * both the holder and its image view.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.AppRequestManager
import com.branelor.sanardo.R
import gallerybindings.GalleryItemBinding

/** The gallery's pages: one zoomable image per URL, loaded as a bitmap so its orientation decides the inset. */
class GalleryPagerAdapter(
    private val images: Array<String>,
    private val requestManager: AppRequestManager,
) : RecyclerView.Adapter<GalleryViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder =
        GalleryViewHolder(
            DataBindingUtil.inflate<GalleryItemBinding>(LayoutInflater.from(parent.context), R.layout.gallery_item, parent, false)
        )

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        // Positions come from getItemCount's range, so images[position] stays in bounds. Each
        // bind, including a rebind of a recycled holder, starts a new bitmap request into a fresh
        // target for this holder's image view.
        requestManager.asBitmap().load(images[position]).into(GalleryImageTarget(holder, holder.binding.image))
    }
}
