package com.bumptech.glide

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app's own helpers R8 moved into this class (only those the app's files call; the library
 * names some files call on it, I and v, are data binding's TextViewBindingAdapter.setText and
 * viewModelScope).
 */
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

    /** Data binding's TextViewBindingAdapter.setText, under the name the generated bindings call. */
    @JvmStatic
    fun I(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /** The view model's viewModelScope, under the name the listeners and generated bindings call (R8 merged it into this class of Glide's package). */
    @JvmStatic
    fun v(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
