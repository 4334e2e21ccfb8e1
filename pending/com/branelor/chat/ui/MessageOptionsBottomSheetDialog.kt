package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.binding.ReportMessageBinding2

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    private var binding: ReportMessageBinding2? = null

    // Receives the id of the clicked option view
    var viewModel: ((Int) -> Unit)? = null
    var isTranslated = false
    var canReport = false
    var isTranslationAvailable = false
    var currentUserId: String = ""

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
        // Shown by default; onViewCreated then narrows visibility by translation and report state.
        binding!!.btnReportMessage.visibility = View.VISIBLE
        return binding!!.root
    }

    /**
     * The binding is cleared here so the view tree is not held after the view is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In this branch every report control is hidden and only the disabled label stays; its tap
        // does not dismiss the sheet.
        if (isTranslationAvailable) {
            binding!!.apply {
                tvReportDisabled.visibility = View.VISIBLE
                tvReport.visibility = View.GONE
                btnReportMessage.visibility = View.GONE
                btnReportMessageDisabled.visibility = View.GONE
                btnRemoveFlag.visibility = View.GONE
                tvReportDisabled.setOnClickListener {
                    viewModel?.invoke(it.id)
                }
            }
        } else {
            binding!!.apply {
                tvReportDisabled.visibility = View.GONE
                // The same view toggles between translating and showing the original, based on
                // isTranslated.
                tvReport.text = if (isTranslated) getString(R.string.show_original_language)
                else getString(R.string.translate_with_google)
                tvReport.setOnClickListener {
                    viewModel?.invoke(it.id)
                    dismiss()
                }
                // When reporting is allowed, exactly one report control normally shows: report for
                // an unflagged unresolved message, remove-flag for one flagged by the current user
                // and unresolved, and disabled otherwise.
                if (canReport) {
                    btnReportMessage.visibility =
                        if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                    // && binds tighter than ||, so any resolved flag shows the disabled button
                    // regardless of who flagged it.
                    btnReportMessageDisabled.visibility = if (message.isFlagged &&
                        !message.flagDetails.isFlaggedByMe(currentUserId) ||
                        message.flagDetails.isResolved
                    ) View.VISIBLE else View.GONE
                    btnRemoveFlag.visibility =
                        if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId)
                            && message.flagDetails.isUnresolved
                        ) View.VISIBLE else View.GONE

                    // All options pass the clicked view id so one callback can tell them apart.
                    btnReportMessage.setOnClickListener {
                        viewModel?.invoke(it.id)
                        dismiss()
                    }
                    btnReportMessageDisabled.setOnClickListener {
                        viewModel?.invoke(it.id)
                        dismiss()
                    }
                    btnRemoveFlag.setOnClickListener {
                        viewModel?.invoke(it.id)
                        dismiss()
                    }
                } else {
                    btnReportMessage.visibility = View.GONE
                    btnReportMessageDisabled.visibility = View.GONE

                    btnRemoveFlag.visibility = View.GONE
                }

            }
        }
    }
}
