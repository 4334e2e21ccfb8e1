/*
 * Takes a Glide bitmap load that is not tied to a view and shows it in the activity's crop view,
 * clearing any crop selection first. A failed load shows an error and removes an image from the
 * view model.
 */
package app.imageeditor.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.branelor.image_editor.ImageEditorActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BitmapTarget(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.cropImageView.apply {
            resetCropRect()
            cropRect = null
        }
        activity.binding.cropImageView.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Launched in lifecycleScope, so it is dropped once the activity is destroyed.
            SelectPositionCoroutine(activity, imageEdit).run()
        }
    }

    override fun onLoadCleared(drawable: Drawable?) {}

}
