/*
 * Shows a bottom sheet with delete and resend rows and hands each row's clicks to a
 * MessageFailedClickListener built with this dialog and a code: 1 for delete, 0 for resend.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.binding.ResendDeleteBinding
import app.chat.thread.MessageFailedClickListener

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Both callbacks default to no-ops; the host assigns them before showing the sheet.
     */
    var onDeleteMessageSelected: () -> Unit = {}
    var onResendMessageSelected: () -> Unit = {}

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must be inflated before the
     * listeners are attached.
     */
    private lateinit var binding: ResendDeleteBinding



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResendDeleteBinding.inflate(
            layoutInflater,
            view as ViewGroup?, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvDelete.setOnClickListener(MessageFailedClickListener(this, 1))

        binding.cvResend.setOnClickListener(MessageFailedClickListener(this, 0))
    }
}
