/*
 * Hands the activity's current photo file to the view model as both a file URI and the file
 * itself.
 */
package app.imageeditor.ui

import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity

class PhotoFileLoader(private val activity: ImageEditorActivity) {

    fun load() {
        activity.viewModel.updateImageUri(
            Uri.fromFile(activity.photoFile),
            activity.photoFile
        )
    }

}
