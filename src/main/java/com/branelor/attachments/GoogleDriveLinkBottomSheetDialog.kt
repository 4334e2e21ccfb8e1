/*
 * Shows a bottom sheet with a text field and a button for entering a link. onCreate applies the
 * sheet style, onCreateView inflates the binding, and onViewCreated hands the field and the button
 * to a ViewTextWatcher and a ClickHandler, each built from a number and this dialog.
 * onLinkInserted is lateinit, so it must be assigned before anything reads it.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.ui2.GoogleDriveLinkBinding
import handlers.DocumentClickHandler
import app.chat.models.DocumentType
import javax.inject.Inject
import app.attachments.upload.ViewTextWatcher
import activity.flows.ClickHandler

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : Hilt_GoogleDriveLinkBottomSheetDialog() {

    @Inject
    lateinit var viewModelProvider: DocumentClickHandler

    lateinit var binding: GoogleDriveLinkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate.
        setStyle(DEFAULT_STYLE, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GoogleDriveLinkBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.textField.addTextChangedListener(
            ViewTextWatcher(0, this)
        )
        binding.button.setOnClickListener(ClickHandler(4, this))
    }

    companion object {
        /**
         * 0 is the value of DialogFragment.STYLE_NORMAL.
         */
        const val DEFAULT_STYLE = 0
    }

    /** Handed the link once the click accepts it (set by the attachments sheet before showing). */
    lateinit var onLinkInserted: (String) -> Unit
}
