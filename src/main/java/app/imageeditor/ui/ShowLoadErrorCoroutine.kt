/*
 * Shows the image-loading error snackbar and then removes the failed image from the view model at
 * the position stored on its ImageEdit.
 */
package app.imageeditor.ui

import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sanardo.R
import app.ui.AppUtils.showDefaultSnackbarRes

class ShowLoadErrorCoroutine(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit
) {

    fun run() {
        val view = activity.binding.root
        showDefaultSnackbarRes(
            view,
            R.string.loading_image_error,
            true
        )
        activity.viewModel.removeImage(imageEdit.position)
    }

}
