/*
 * Bottom sheet listing the actions for one message, chosen by whether the message is the user's
 * own and whether flagging is enabled. The host sets the public fields before the view is created,
 * because onViewCreated reads them once to set visibility and labels. Each shown control gets a
 * MessageOptionsClickListener built with this dialog and an index from 0 (details) to 4 (remove
 * flag).
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.binding.ReportMessageBinding2
import app.chat.thread.MessageOption
import app.chat.thread.MessageOptionsClickListener

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the dialog keeps no view after
     * teardown.
     */
    private var binding: ReportMessageBinding2? = null

    // Receives the option picked
    var onOptionSelected: (MessageOption) -> Unit = {}
    var isTranslated = false
    var isFlagMessagesEnabled = false
    var isOwnMessage = false
    var userId: String = ""

    /**
     * Defaults to an empty MessageUI; its flag state drives the three report buttons.
     */
    var message: MessageUI = MessageUI()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportMessageBinding2.inflate(
            layoutInflater,
            container, false
        )
        binding!!.btnReportMessage.visibility = View.VISIBLE
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In this branch every report control is hidden and only the details row stays.
        if (isOwnMessage) {
            binding!!.apply {
                tvDetails.visibility = View.VISIBLE
                btnTranslateMessage.visibility = View.GONE
                btnReportMessage.visibility = View.GONE
                btnReportMessageDisabled.visibility = View.GONE
                btnRemoveFlag.visibility = View.GONE
                tvDetails.setOnClickListener(MessageOptionsClickListener(this@MessageOptionsBottomSheetDialog, 0))
            }
        } else {
            binding!!.apply {
                tvDetails.visibility = View.GONE
                // With isTranslated true, the label offers the original language; otherwise it
                // offers translation.
                btnTranslateMessage.text = if (isTranslated) getString(R.string.show_original_language)
                else getString(R.string.translate_with_google)
                btnTranslateMessage.setOnClickListener(MessageOptionsClickListener(this@MessageOptionsBottomSheetDialog, 1))
                if (isFlagMessagesEnabled) {
                    // Report shows only for an unflagged message whose flag is still unresolved.
                    btnReportMessage.visibility =
                        if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                    // Because && binds tighter than ||, this reads as (flagged and not visible to
                    // userId) or resolved; a resolved message shows this even when unflagged.
                    btnReportMessageDisabled.visibility = if (message.isFlagged &&
                        !message.flagDetails.isFlagVisible(userId) ||
                        message.flagDetails.isResolved
                    ) View.VISIBLE else View.GONE
                    // Needs flagged, visible to userId and unresolved, so it never shows together
                    // with the report button, which needs the message unflagged.
                    btnRemoveFlag.visibility =
                        if (message.isFlagged && message.flagDetails.isFlagVisible(userId)
                            && message.flagDetails.isUnresolved
                        ) View.VISIBLE else View.GONE

                    btnReportMessage.setOnClickListener(MessageOptionsClickListener(this@MessageOptionsBottomSheetDialog, 2))
                    btnReportMessageDisabled.setOnClickListener(MessageOptionsClickListener(this@MessageOptionsBottomSheetDialog, 3))
                    btnRemoveFlag.setOnClickListener(MessageOptionsClickListener(this@MessageOptionsBottomSheetDialog, 4))
                } else {
                    // With flagging off, no report or flag control is shown and none gets a
                    // listener.
                    btnReportMessage.visibility = View.GONE
                    btnReportMessageDisabled.visibility = View.GONE

                    btnRemoveFlag.visibility = View.GONE
                }

            }
        }
    }
}
