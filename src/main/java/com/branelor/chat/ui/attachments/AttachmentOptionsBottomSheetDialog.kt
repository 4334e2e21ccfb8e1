/*
 * Shows a bottom sheet of options for one message's attachment. Which rows are visible depends on
 * isReadOnly, isReportable, the message's flag state and currentUserId. Each tap is passed to
 * viewModelFactory along with the dialog itself. The caller must set viewModelFactory and the
 * public fields before the view is created, because onViewCreated reads them only once.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.binding.SummaryBinding
import zo.DocumentClickHandler

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: DocumentClickHandler
    private lateinit var binding: SummaryBinding
    var isReportable: Boolean = false
    var currentUserId: String = ""
    var message = MessageUI()
    var isReadOnly = false

    /**
     * Keeps the binding so onViewCreated can reach the rows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,) = SummaryBinding
        .inflate(layoutInflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Read-only mode shows only the status row and hides every reporting row, the title and
        // the subtitle.
        if (isReadOnly) {
            binding.status.visibility = View.VISIBLE
            binding.btnRemoveFlag.visibility = View.GONE
            binding.btnReportAttachmentDisabled.visibility = View.GONE
            binding.btnReportAttachment.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
            binding.status.setOnClickListener {
                viewModelFactory.clickStatus(this)
            }
        } else {
            binding.status.visibility = View.GONE
            if (isReportable) {
                // Report row shows only for an unflagged message whose flag is unresolved, for
                // example isFlagged false with isUnresolved true.
                val countVisibility = !message.isFlagged && message.flagDetails.isUnresolved
                binding.btnReportAttachment.visibility = (if (countVisibility) View.VISIBLE else View.GONE)

                // Disabled label shows when the message is flagged but its flag is not visible to
                // currentUserId, or whenever the flag is resolved.
                val labelShouldBeVisible =
                    (message.isFlagged && message.flagDetails.isFlagVisible(currentUserId).not())
                            || message.flagDetails.isResolved

                binding.btnReportAttachmentDisabled.visibility = if (labelShouldBeVisible) View.VISIBLE else View.GONE

                // Remove-flag row needs all three conditions: flagged, visible to this user and
                // unresolved.
                val dateTextShouldBeVisible =
                    message.isFlagged && message.flagDetails.isFlagVisible(currentUserId) && message.flagDetails.isUnresolved
                binding.btnRemoveFlag.visibility = (if (dateTextShouldBeVisible) View.VISIBLE else View.GONE)
                // Listeners are set even on rows hidden above, and a GONE row gets no taps.
                binding.btnReportAttachment.setOnClickListener { viewModelFactory.clickCount(this) }
                binding.btnReportAttachmentDisabled.setOnClickListener { viewModelFactory.clickLabel(this) }
                binding.btnRemoveFlag.setOnClickListener { viewModelFactory.clickDate(this) }
            } else {
                binding.btnReportAttachment.visibility = View.GONE
                binding.btnReportAttachmentDisabled.visibility = View.GONE
                binding.btnRemoveFlag.visibility = View.GONE
            }
            // Title and subtitle stay tappable in every non-read-only case.
            binding.title.setOnClickListener { viewModelFactory.clickTitle(this) }
            binding.subtitle.setOnClickListener { viewModelFactory.clickSubtitle(this) }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /** Hands the tapped row's action code (AttachmentOptionClickListener) to the callback. */
    fun onAttachmentOptionSelected(action: Int) = viewModelFactory(action)
}
