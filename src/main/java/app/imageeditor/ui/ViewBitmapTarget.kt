/*
 * Glide target bound to a CropImageView that shows a loaded bitmap in the activity's crop view
 * after clearing any crop selection. On failure it shows an error and removes this particular
 * image by its stored position.
 */
package app.imageeditor.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewBitmapTarget(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit,
    view: CropImageView
) : CustomViewTarget<CropImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.cropImageView.apply {
            // Clearing the crop rectangle first keeps a selection made on the previous bitmap from
            // carrying over to the new one.
            resetCropRect()
            cropRect = null
        }
        activity.binding.cropImageView.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ShowLoadErrorCoroutine(activity, imageEdit).run()
        }
    }

    override fun onResourceCleared(placeholder: Drawable?) {}

}
