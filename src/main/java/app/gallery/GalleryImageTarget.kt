/*
 * Shows a Glide-loaded bitmap in a zoomable gallery image, styling portrait and landscape images
 * differently with padding and corner sizes read from dimension resources. Glide calls
 * setResource, which reaches the image view through the holder's binding.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.branelor.sanardo.R
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.jsibbold.zoomage.ZoomageView

class GalleryImageTarget(val holder: GalleryViewHolder, view: ZoomageView) :
    BitmapImageViewTarget(view) {

    /**
     * A null bitmap leaves the image as it was. A bitmap taller than it is wide gets portrait
     * padding and rounded corners. Any other bitmap gets landscape padding and is shown as is.
     */
    override fun setResource(resource: Bitmap?) {
        resource?.run {
            holder.binding.apply {
                // Square bitmaps take the landscape branch, so an 800x800 image gets landscape
                // padding and no rounding.
                if (this@run.height > this@run.width) {
                    val padding = root.resources.getDimensionPixelSize(R.dimen.portrait_gallery_image_padding)
                    val cornerRadius = root.resources.getDimension(R.dimen.portrait_gallery_image_rounded_corners)
                    image.setPadding(padding, padding, padding, padding)
                    // The bitmap is wrapped in a RoundedBitmapDrawable because a plain bitmap set
                    // with setImageBitmap cannot take a corner radius.
                    image.setImageDrawable(RoundedBitmapDrawableFactory.create(root.resources, this@run).apply {
                        this.cornerRadius = cornerRadius
                    })
                } else {
                    val padding = root.resources.getDimensionPixelSize(R.dimen.landscape_gallery_image_padding)
                    image.setPadding(padding, padding, padding, padding)
                    image.setImageBitmap(this@run)
                }
            }
        }
    }
}
