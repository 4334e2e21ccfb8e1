/*
 * Observer callback for the report screen that takes untyped values and routes them by mode.
 * Boolean values update the submit button, either its label or its enabled state. Chat events
 * either navigate back to the thread or show an error snackbar.
 */
package app.chat.thread

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.AppUtils
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.sanardo.R

// mode 0 updates the submit button label, mode 1 handles report events, other modes toggle the submit button
class ReportMessageFragmentHandler(
    private val fragment: ReportMessageFragment,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Mode 0 switches between the submitting and submit labels; every other mode, including 1,
     * sets the button's enabled state to the value.
     */
    fun applyState(value: Boolean) {
        when (mode) {
            0 -> {
                if (value) {
                    fragment.binding.submitButton.setText(fragment.getString(R.string.submitting_report))
                } else {
                    fragment.binding.submitButton.setText(fragment.getString(R.string.submit_report))
                }
            }
            else -> {
                val view: View = fragment.binding.submitButton
                view.isEnabled = value
            }
        }
    }

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> applyState(it as Boolean)
            1 -> when (it as ChatEvent) {
                is MessageIdEvent -> {
                    fragment.findNavController().navigate(
                        ActionReportMessageToMessagesThread(fragment.navArgs.thread)
                    )
                }

                is ThreadEventNone -> {
                    AppUtils.showDefaultSnackbar(
                        fragment.binding.root,
                        fragment.getString(R.string.flag_message_error),
                        true,
                        12
                    )
                }

                else -> {}
            }
            else -> applyState(it as Boolean)
        }
    }
}
