/*
 * Handles the two buttons of the report-message screen: one sends the fragment's report id, typed
 * text and reason type to the thread view model, and the other pops the navigation back stack.
 */
package app.chat.thread

import android.view.View

import androidx.navigation.fragment.findNavController

import com.branelor.chat.ui.ReportMessageFragment

import app.chat.binding.ReportBaseBinding

class ReportClickListener(private val fragment: ReportMessageFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 submits the report; any other type leaves the screen
        when (type) {
            0 -> {
                val viewModel = fragment.threadViewModel
                val report = fragment.reportState
                // Assumes fragment.binding is a ReportBaseBinding; if it is not, the cast throws.
                viewModel.reportMessage(
                    report.id,
                    (fragment.binding as ReportBaseBinding).reportEditText.text.toString(),
                    report.reasonType
                )
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
