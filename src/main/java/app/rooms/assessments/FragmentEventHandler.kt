/*
 * Reacts to one kind of view-model event per instance, chosen by an integer code: it feeds
 * questions to the adapter, scrolls the list, shows snackbars, leaves the screen or opens one of
 * three dialogs. The meaning of param depends on the code and is cast without a check, so a value
 * of the wrong type throws ClassCastException. Each dialog's callback wraps a
 * FragmentActionHandler, so confirming the dialog saves, submits or exits.
 */
package app.rooms.assessments

import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.sanardo.R
import app.ui.showSnackbar
import app.ui.showSnackbarRes
import questions.Question
import models.SubmitDialogData

class FragmentEventHandler(
    private val fragment: SubmitAssessmentFragment,
    private val eventType: Int
) : (Any?) -> Unit {
    override operator fun invoke(param: Any?) {
        when (eventType) {
            // new list of questions
            0 -> {
                (param as List<Question>).let {
                    fragment.itemAdapter.value.submitList(it)
                }
            }
            // position to scroll to
            1 -> {
                val position = param as Int
                // The scroll runs 100 ms later on the list's message queue rather than inside this
                // call.
                fragment.binding.questionList.postDelayed({
                    fragment.binding.questionList.smoothScrollToPosition(position)
                }, 100L)
            }
            // error message
            2 -> {
                fragment.binding.root.showSnackbar(param as String, true)
            }
            // answers submitted
            3 -> {
                fragment.binding.root.showSnackbarRes(R.string.the_answers_were_submitted_with_success)
            }
            // leave the screen
            4 -> {
                // The back-press callback is disabled first, so the onBackPressed call below falls
                // through to the activity's default handling instead of being intercepted again.
                fragment.backPressedCallback.isEnabled = false
                fragment.requireActivity().onBackPressed()
            }
            5 -> {
                // Confirming this dialog calls submitAnswers(false).
                SaveAndExitDialog(
                    { FragmentActionHandler(fragment, 0)() }
                ).show(fragment.parentFragmentManager, SaveAndExitDialog::class.java.name)
            }
            6 -> {
                val data = param as SubmitDialogData
                // Confirming this dialog calls submitAnswers(true).
                SubmitAssessmentDialog(
                    data.titleRes,
                    data.message,
                    { FragmentActionHandler(fragment, 1)() }
                ).show(fragment.parentFragmentManager, SubmitAssessmentDialog::class.java.name)
            }
            else -> {
                // Every code other than 0 to 6 lands here, and this dialog's callback posts the
                // exit event.
                UnableToSaveDialog(
                    { FragmentActionHandler(fragment, 2)() }
                ).show(fragment.parentFragmentManager, UnableToSaveDialog::class.java.name)
            }
        }
    }
}
