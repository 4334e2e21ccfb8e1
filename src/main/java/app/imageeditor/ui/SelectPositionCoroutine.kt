/*
 * Shows the image-loading error snackbar, then removes the image at imageEdit's position from the
 * view model, or position 0 when imageEdit is null.
 */
package app.imageeditor.ui

import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sanardo.R
import app.ui.AppUtils.showDefaultSnackbarRes

class SelectPositionCoroutine(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit?
) {

    fun run() {
        val view = activity.binding.root
        showDefaultSnackbarRes(
            view,
            R.string.loading_image_error,
            true
        )
        activity.viewModel.removeImage(imageEdit?.position ?: 0)
    }

}
