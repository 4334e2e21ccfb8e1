/*
 * Shows a bottom sheet of two photo sources and returns the chosen one through a callback. The
 * companion's show creates the sheet, stores the caller's callback, then shows it. onCreateView
 * binds both options to one shared listener type, which is told apart only by its index.
 */
package com.branelor.image_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.imageeditor.ui.ChoosePhotoOptionListener
import app.imageeditor.ui.PhotoSourceOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import editorbindings.FragmentChooseInputPhotoBinding

/**
 * The image editor's chooser of where the next photo comes from (fragment_choose_input_photo):
 * the camera option reports CAMERA, the gallery option GALLERY, each through [onSelectedOption].
 */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Defaults to doing nothing, and only show sets it, so a sheet created any other way reports
     * choices to nobody.
     */
    var onSelectedOption: (PhotoSourceOption) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChooseInputPhotoBinding.inflate(inflater, container, false)
        // The shared listener's index marks the option: 0 for the camera, 1 for the gallery.
        binding.cameraOption.setOnClickListener(ChoosePhotoOptionListener(this, 0))
        binding.galleryOption.setOnClickListener(ChoosePhotoOptionListener(this, 1))
        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onSelectedOption: (PhotoSourceOption) -> Unit) {
            // The callback is stored before show, and the class's simple name serves as the
            // fragment tag.
            ChooseInputPhotoBottomSheetDialog().apply { this.onSelectedOption = onSelectedOption }
                .show(fragmentManager, ChooseInputPhotoBottomSheetDialog::class.java.simpleName)
        }
    }
}
