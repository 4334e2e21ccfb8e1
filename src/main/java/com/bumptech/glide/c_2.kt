package com.bumptech.glide

import android.content.Intent
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity

/** The app's own helpers R8 moved into this class (only those the app's files call). */
object c_2 {

    /**
     * Opens the image editor from the attachments sheet, starting with the camera or with the
     * gallery and asking for an alt description or not; the edited images come back to the
     * sheet's onActivityResult under request code 1234 (the "images" extra).
     */
    @JvmStatic
    fun O(dialog: AttachmentsBottomSheetDialog, openCamera: Boolean, altDescriptionRequired: Boolean) {
        val intent = Intent(dialog.requireContext(), ImageEditorActivity::class.java)
            .putExtra(ImageEditorActivity.EXTRA_OPEN_CAMERA, openCamera)
            .putExtra(ImageEditorActivity.EXTRA_ALT_DESCRIPTION_REQUIRED, altDescriptionRequired)
        dialog.startActivityForResult(intent, 1234)
    }
}
