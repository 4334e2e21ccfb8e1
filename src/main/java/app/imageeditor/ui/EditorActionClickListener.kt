/*
 * Handles the editor's action buttons, picked by actionIndex: 0 applies a crop in progress, 1
 * cancels cropping, 2 shows the exit dialog, and any other index returns the image list to the
 * caller with RESULT_OK and finishes.
 */
package app.imageeditor.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.imageeditor.databinding.ImageEditorBinding
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView.Guidelines as k_2
import java.io.Serializable

class EditorActionClickListener(val activity: ImageEditorActivity, val actionIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                // Acts only while the crop overlay is shown. Editing is cleared and the overlay
                // hidden before the async crop starts, and the result arrives later through the
                // crop view's completion callback.
                if ((activity.binding as ImageEditorBinding).cropImageView.isShowCropOverlay) {
                    activity.viewModel.isEditing.value = false
                    (activity.binding as ImageEditorBinding).cropImageView.setShowCropOverlay(false)
                    (activity.binding as ImageEditorBinding).cropImageView.getCroppedImageAsync()
                }
            }

            1 -> {
                // Leaves the image untouched; only the editing flag, the overlay and the
                // guidelines are switched off.
                activity.viewModel.isEditing.value = false
                (activity.binding as ImageEditorBinding).cropImageView.setShowCropOverlay(false)
                (activity.binding as ImageEditorBinding).cropImageView.setGuidelines(k_2.OFF)
            }

            2 -> {
                activity.showExitDialog()
            }

            else -> {
                val intent = Intent()
                // The image list is put under "images" as a Serializable extra; a null list gives
                // a null extra.
                intent.putExtra("images", activity.viewModel.imagesLiveData.value as Serializable?)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
