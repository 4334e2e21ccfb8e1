/*
 * Handles a click on a SubmitAssessmentDialog button, where the action code decides whether the
 * click only closes the dialog or also triggers its submit handling.
 */
package app.rooms.assessments

import android.view.View
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog

class DialogButtonListener(
    private val dialog: SubmitAssessmentDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 only closes the dialog; any other value submits first
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Submit runs before dismiss, so the dialog is still showing while onSubmitPressed
                // executes.
                dialog.onSubmitPressed()
                dialog.dismiss()
            }
        }
    }
}
