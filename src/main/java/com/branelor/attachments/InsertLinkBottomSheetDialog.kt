/*
 * Shows a bottom sheet where a link is typed into a text field and confirmed with a button. The
 * binding is inflated in onCreateView, and onViewCreated passes this dialog, with the numbers 1
 * and 5, to a ViewTextWatcher and a ClickHandler. The accepted link reaches onLinkInserted, which
 * has to be assigned first.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.ui2.LinkBinding
import handlers.DocumentClickHandler
import javax.inject.Inject
import app.attachments.upload.ViewTextWatcher
import activity.flows.ClickHandler

@AndroidEntryPoint
class InsertLinkBottomSheetDialog : Hilt_InsertLinkBottomSheetDialog() {

    @Inject
    lateinit var viewModelProvider: DocumentClickHandler

    lateinit var binding: LinkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is assigned here, so onViewCreated, which runs afterwards, can use
        // it; reading it any earlier throws.
        binding = LinkBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.textField.addTextChangedListener(
            ViewTextWatcher(1, this)
        )
        binding.button.setOnClickListener(ClickHandler(5, this))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /** Handed the link once the click accepts it (set by the attachments sheet before showing). */
    lateinit var onLinkInserted: (String) -> Unit
}
