/*
 * Bottom sheet of actions for the document set in documentOptions, which must be assigned before
 * the view is created. isPreviewMode and canDownload decide which option rows are visible. A click
 * on each row goes either to a DocumentsSheetClickListener built with an index or to
 * onDismissCallback. onCreateDialog expands the sheet fully when it is shown and dismisses it when
 * the back key is released.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.documents.DocumentsSheetClickListener
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.DocumentsInteractionDialogBinding

/**
 * Bottom sheet of actions for one document; open, download and share are reported through
 * documentClickListener (DocumentsSheetClickListener), move and delete through onDismissCallback.
 */
@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {
    /**
     * Set in onCreateView and read by onViewCreated, which runs after it.
     */
    lateinit var binding: DocumentsInteractionDialogBinding

    lateinit var documentOptions: DocumentOptions

    /**
     * When true, share and delete are hidden and download depends on canDownload. When false, only
     * move is hidden.
     */
    var isPreviewMode = false
    /**
     * Move and delete do nothing while this is null; the sheet does not close itself on them.
     */
    var onDismissCallback: ((DocumentAction) -> Unit)? = null
    /**
     * Read only in preview mode; outside it, the download row keeps the visibility it has in the
     * layout.
     */
    var canDownload = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local binding shadows the field until it is stored in the field below.
        val binding = DocumentsInteractionDialogBinding.inflate(inflater)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // Passes the document to the layout's documentOptions binding variable.
            documentOptions = this@DocumentsBottomSheetDialog.documentOptions
        }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Example: in preview mode with canDownload true, download shows when the parent is
        // DocumentsFragment and is hidden when the parent is DocumentPreviewFragment.
        if (isPreviewMode) {
            /*
             * the download option is offered only when allowed and not opened from DocumentPreviewFragment
             * */
            binding.downloadOption.isVisible = canDownload && parentFragment !is DocumentPreviewFragment
            binding.shareOption.isVisible = false
            binding.deleteOption.isVisible = false
            // In preview mode, folders and links also lose the open row.
            if (documentOptions.isFolder || documentOptions.isLink) {
                binding.openOption.isVisible = false
            }
        } else {
            binding.moveOption.isVisible = false
        }

        // Listeners are attached to every row, including hidden ones; a hidden row cannot receive
        // clicks.
        binding.openOption.setOnClickListener(DocumentsSheetClickListener(this, 3))
        binding.moveOption.setOnClickListener {
            onDismissCallback?.invoke(DocumentAction.Move)
        }
        binding.deleteOption.setOnClickListener {
            onDismissCallback?.invoke(DocumentAction.Delete)
        }
        binding.downloadOption.setOnClickListener(DocumentsSheetClickListener(this, 0))
        binding.shareOption.setOnClickListener(DocumentsSheetClickListener(this, 2))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setOnShowListener {
                // design_bottom_sheet is the Material container of the sheet's content; if it is
                // missing, ?.let skips the expansion.
                this.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        // STATE_EXPANDED opens the sheet at full height instead of its peek
                        // height.
                        BottomSheetBehavior.from(it)
                            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
                    }
            }
            // Only ACTION_UP of the back key dismisses, so the key's down event does not act
            // twice. Returning true consumes the event, and false lets other keys through.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    this@DocumentsBottomSheetDialog.dismiss()
                    true
                } else {
                    false
                }
            }
        }

    /** Receives the option picked on the sheet as a documents event (DocumentsSheetClickListener). */
    var documentClickListener: (Any?) -> Unit = {}

    companion object {
        /** The option index a listener starts from. */
        const val DEFAULT_INDEX = 0
    }
}
