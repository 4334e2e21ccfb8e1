/*
 * Checks how the gallery image target styles the bound image view by the bitmap's shape. A bitmap
 * taller than wide must get the portrait padding and a rounded drawable with the portrait corner
 * radius. A wider bitmap then given to the same target must switch to the landscape padding and a
 * drawable that is not rounded.
 */
package app.gallery

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.databinding.DataBindingUtil
import com.branelor.sanardo.R
import gallerybindings.GalleryItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A gallery page: a portrait image is inset and rounded, a landscape one only gets the landscape inset. */
@RunWith(RobolectricTestRunner::class)
class GalleryImageTargetTest {
    @Test
    fun portraitImagesAreInsetAndRounded() {
        val context = RuntimeEnvironment.getApplication()
        // The view is inflated against a parent but not attached to it, since the test only reads
        // the image view's padding and drawable.
        val binding = DataBindingUtil.inflate<GalleryItemBinding>(LayoutInflater.from(context), R.layout.gallery_item, FrameLayout(context), false)
        val target = GalleryImageTarget(GalleryViewHolder(binding), binding.image)
        val res = context.resources
        // A bitmap 10 wide by 20 high counts as portrait; the second argument is passed as null.
        target.onResourceReady(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), null)
        val rounded = binding.image.drawable as RoundedBitmapDrawable
        // Padding and corner radius are compared as one pair, so a failure shows both values at
        // once.
        assertEquals(res.getDimensionPixelSize(R.dimen.portrait_gallery_image_padding) to res.getDimension(R.dimen.portrait_gallery_image_rounded_corners),
            binding.image.paddingTop to rounded.cornerRadius)
        // The same target gets a 20 by 10 bitmap, so the test checks that the portrait rounding is
        // undone, not only that the landscape padding is applied.
        target.onResourceReady(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), null)
        assertEquals(res.getDimensionPixelSize(R.dimen.landscape_gallery_image_padding), binding.image.paddingTop)
        assertTrue(binding.image.drawable !is RoundedBitmapDrawable)
    }
}
