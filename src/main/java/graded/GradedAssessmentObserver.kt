package graded

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.showDefaultSnackbar
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment

/**
 * The graded screen's observers, by kind: 0 a loading message (shown as a snackbar when its first
 * value is set, an error one when its third is), 1 a navigation, 2 the list of graded questions.
 */
class GradedAssessmentObserver(private val fragment: GradedAssessmentFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val (show, message, isError) = value as Triple<*, *, *>
                if (show == true) fragment.binding.root.showDefaultSnackbar(msg = message as String, isError = isError == true)
            }
            1 -> fragment.findNavController().navigate(value as NavDirections)
            else -> fragment.submitResults((value as List<*>).filterNotNull())
        }
    }
}
