/*
 * Handles a tap on one option of the photo source bottom sheet: index 0 reports CAMERA, every
 * other index reports GALLERY, and the dialog is dismissed after the choice is passed on.
 */
package app.imageeditor.ui

import android.view.View
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog

class ChoosePhotoOptionListener(val dialog: ChooseInputPhotoBottomSheetDialog, val optionIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (optionIndex) {
            0 -> {
                this.dialog.apply {
                    onSelectedOption(PhotoSourceOption.CAMERA)
                    dismiss()
                }
            }
            else -> {
                this.dialog.apply {
                    onSelectedOption(PhotoSourceOption.GALLERY)
                    dismiss()
                }
            }
        }
    }
}
