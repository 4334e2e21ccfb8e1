/*
 * Form screen for reporting a message, with all wiring done in setupViews. The chosen reason and
 * the typed text fill one FlagMessageForm, and submitting hands it to the thread screen's
 * MessagesThreadViewModel. That view model's reportEnabled, reportLoading and reportSubmitted
 * values drive the submit button, the spinner, a toast and the return navigation. Each edit
 * updates a character counter and schedules a RefreshTimerTask on a Timer that is cancelled along
 * with the view.
 */
package com.branelor.chat.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import app.chat.thread.ActionReportMessageToMessagesThread
import app.chat.thread.RefreshTimerTask
import app.chat.thread.ReportMessageFragmentArgs
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.chat.binding.ReportBaseBinding as FragmentReportMessageBinding
import app.forms.model.FlagMessageForm
import java.util.Timer
import app.chat.send.reasonTypeName
import app.chat.thread.ReportReasonListener

@AndroidEntryPoint
class ReportMessageFragment :
    Hilt_ReportMessageFragment<FragmentReportMessageBinding>() {

    /**
     * thread is used for both ways back to the thread screen, and item.id becomes the form's id.
     */
    val navArgs by navArgs<ReportMessageFragmentArgs>()

    // The thread screen it was opened from (below it in the back stack, tagged with its entry's id) holds the view model.
    @get:JvmName("viewModelProperty")
    private val viewModel: MessagesThreadViewModel by viewModels({ parentFragmentManager.findFragmentByTag(findNavController().previousBackStackEntry?.id)!! })

    /**
     * Exposes the same thread view model through the base type.
     */
    override fun getViewModel(): NavigationViewModel
        = this.viewModel

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_report_message

    /**
     * A single form that is filled bit by bit: description on each edit, reasonType on selection,
     * id at the end of setupViews and otherDetails at submit.
     */
    val reportState = FlagMessageForm()

    private var charCounterTimer: Timer? = null

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away so queued tasks stop, and it is nulled
        // because a cancelled Timer rejects new schedules; the next view lazily creates a fresh
        // one.
        charCounterTimer?.cancel()
        charCounterTimer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun setupViews() {
        val spannableString =
            SpannableString(getString(R.string.report_reason))
        val redCharacter = -65536
        // Colours exactly one character, index 18 up to 19 exclusive. setSpan throws if the string
        // is shorter than 19 characters.
        spannableString.setSpan(
            ForegroundColorSpan(redCharacter), 18, 19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.reasonLabel.text = spannableString
        binding.eventTypeGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        binding.reportEditText.addTextChangedListener {
            reportState.description = it.toString()
            // Enabling happens once the text reaches 3 characters, for example "abc". Shortening
            // the text does not disable it here; only reportEnabled can do that.
            if (it.toString().length > 2) {
                binding.submitButton.isEnabled = true
            }
            updateCharCounter(it.toString().length)
        }
        binding.submitButton.setOnClickListener {
            // otherDetails receives the same text as description, read again at submit time.
            reportState.otherDetails = binding.reportEditText.text.toString()
            viewModel.reportMessage(reportState)
        }

        // Overrides whatever enabled state the text rule set.
        viewModel.reportEnabled.observe(viewLifecycleOwner,
            Observer { isFormEnabled ->
                binding.submitButton.isEnabled = isFormEnabled
                binding.eventTypeGroup.isEnabled = isFormEnabled
            })

        viewModel.reportLoading.observe(viewLifecycleOwner,
            Observer { isFormEnabled ->
                binding.progressCircular.isInvisible = isFormEnabled.not()
            })

        viewModel.reportSubmitted.observe(viewLifecycleOwner,
            Observer { isFormSubmitted ->
                if (isFormSubmitted) {
                    val toast = Toast.makeText(
                        requireContext(),
                        getString(R.string.report_message_submitted), Toast.LENGTH_SHORT
                    )
                    // Shown at the bottom, offset 230 pixels upward, before navigating back to the
                    // thread.
                    toast.setGravity(Gravity.BOTTOM, 0, 230)
                    toast.show()

                    val action = ActionReportMessageToMessagesThread(navArgs.thread)
                    findNavController().navigate(action)
                }
            })

        binding.toolbar.setNavigationOnClickListener {
            // The toolbar returns through the same navigation action as a successful submit.
            val action = ActionReportMessageToMessagesThread(navArgs.thread)
            findNavController().navigate(action)
        }
        reportState.id = navArgs.item.id
    }
    /**
     * Stores the name for reasonType, sets snackbarData, and refreshes the counter with the
     * current text length, so a reason change also schedules a RefreshTimerTask.
     */
    fun onReasonSelected(reasonType: Int) {
        reportState.reasonType =
            reasonTypeName(reasonType)
        viewModel.snackbarData.value = true
        binding.reportEditText.text?.let { updateCharCounter(it.length) }
    }

    /**
     * The format receives the count and 5000; with 12 characters typed, those are 12 and 5000.
     */
    fun updateCharCounter(count: Int) {
        binding.characterCountText.text =
            String.format(getString(R.string.char_counter), count, 5000)

        // Each keystroke schedules a task on one shared Timer that runs 50 ms later off the main thread.
        val timer = charCounterTimer ?: Timer().also { charCounterTimer = it }
        // Each task carries the count from when it was scheduled, so typing "abc" quickly queues
        // tasks for 1, 2 and 3.
        timer.schedule(RefreshTimerTask(viewModel, count), 50)
    }
}
