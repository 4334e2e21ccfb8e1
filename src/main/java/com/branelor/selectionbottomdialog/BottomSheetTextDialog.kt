/*
 * Bottom-sheet confirmation dialog with a title, a message and accept and cancel buttons, all
 * texts read from its arguments. onCreate reads those arguments, so they must be set before the
 * fragment is created, and onViewCreated binds them to the dialog_text layout. Accepting runs
 * listener, then dismisses; cancelling only dismisses.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.branelor.sanardo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTextDialog : BottomSheetDialogFragment() {

    /**
     * Set by the caller and not stored in the arguments, so it is null again after the fragment is
     * recreated.
     */
    var listener: (() -> Unit)? = null

    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var acceptButton: Button
    private lateinit var cancelButton: Button

    private var title = ""
    private var message = ""
    private var acceptText = ""
    private var cancelText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no arguments were set; a missing title or message becomes an
        // empty string.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
        acceptText =
            requireArguments().getString("accept_text", requireContext().getString(R.string.accept_dialog))
        // Read under the key "cancel_button"; when absent, R.string.cancel_dialog is used.
        cancelText =
            requireArguments().getString("cancel_button", requireContext().getString(R.string.cancel_dialog))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleTV = view.findViewById(R.id.tv_title)
        messageTV = view.findViewById(R.id.tv_message)
        acceptButton = view.findViewById(R.id.continue_selection_button)
        cancelButton = view.findViewById(R.id.cancel_selection_button)

        titleTV.text = title
        messageTV.text = message
        acceptButton.text = acceptText
        cancelButton.text = cancelText

        // The listener runs before dismiss, while the dialog is still showing; with no listener,
        // the button only closes it.
        acceptButton.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        cancelButton.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** What the accept button runs before the dialog closes (the listener, if one is set). */
    val onAcceptDialogAction: () -> Unit
        get() = { listener?.invoke() }
}
