/*
 * Runs one fragment action chosen by an integer code: codes 0 and 1 call submitAnswers with false
 * and true, code 2 posts an exit event, and any other code builds a QuestionAdapter.
 */
package app.rooms.assessments

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import app.core.Event

class FragmentActionHandler(
    private val fragment: SubmitAssessmentFragment,
    private val actionType: Int
) : () -> Any {
    override operator fun invoke(): Any {
        when (actionType) {
            0 -> {
                fragment.assessmentViewModel.submitAnswers(false)
            }
            1 -> {
                fragment.assessmentViewModel.submitAnswers(true)
            }
            2 -> {
                fragment.assessmentViewModel.exitEvent.setValue(Event(Any()))
            }
            // creates the questions adapter
            else -> {
                return QuestionAdapter(fragment.assessmentViewModel)
            }
        }
        // The submit and exit branches return Unit, so only the adapter branch gives the caller a
        // usable object.
        return Unit
    }
}
