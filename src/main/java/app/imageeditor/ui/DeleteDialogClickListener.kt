/*
 * Handles a button of the delete-image alert dialog, chosen by actionIndex. Index 0 dismisses the
 * dialog and ends the editor with RESULT_CANCELED and an empty intent. Any other index removes the
 * image at the selected position.
 */
package app.imageeditor.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.image_editor.ImageEditorActivity

class DeleteDialogClickListener(val activity: ImageEditorActivity, val actionIndex: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionIndex) {
            0 -> {
                dialog!!.dismiss()
                val intent = Intent()
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
            }
            else -> {
                // A null selected position falls back to 0, so the first image is removed.
                activity.viewModel.removeImage(
                    ((activity.viewModel.currentPositionSelected.value ?: 0) as Number).toInt()
                )
            }
        }
    }
}
