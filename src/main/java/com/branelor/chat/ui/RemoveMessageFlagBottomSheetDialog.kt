/*
 * Bottom sheet with a single action button, driven by a MessagesThreadViewModel and a MessageUI
 * that the caller assigns. A click goes through toggleFlag to a ClickHandler built with this
 * dialog. Changes to removeFlagState are forwarded to a LambdaDispatcher built the same way. The
 * dialog gets a transparent sheet background and closes on back or on an outside tap.
 */
package com.branelor.chat.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.chat.binding.ActionButtonBinding
import activity.flows.ClickHandler
import androidx.lifecycle.LambdaDispatcher
import androidx.lifecycle.Observer

class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {

    /**
     * Both lateinit fields must be assigned before onViewCreated runs, or reading them throws.
     */
    lateinit var viewModel: MessagesThreadViewModel

    lateinit var message: MessageUI

    private lateinit var binding: ActionButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionButtonBinding.inflate(
            layoutInflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An outside tap cancels the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        binding.actionButton.setOnClickListener {
            toggleFlag()
        }
        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed.
        viewModel.removeFlagState.observe(viewLifecycleOwner, Observer(LambdaDispatcher(22, this)::invoke))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // The cast throws if the dialog from super is not a BottomSheetDialog.
            this as BottomSheetDialog
            // The sheet container is looked up once the dialog is shown. If it is not found, the
            // background is left unchanged.
            setOnShowListener {
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
            }
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Dismisses through the fragment rather than only the dialog. Returning true
                    // consumes the back key; any other key falls through.
                    this@RemoveMessageFlagBottomSheetDialog.dismiss()
                    true
                } else false
            }
        }

    private fun toggleFlag() {
        // The click is replayed on the action button through a ClickHandler built with this
        // dialog.
        message?.let {
            ClickHandler(10, this).onClick(binding.actionButton)
        }
    }
}
