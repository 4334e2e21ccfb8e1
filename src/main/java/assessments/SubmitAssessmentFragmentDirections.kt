package assessments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

/** The assessment answer screen's actions (assessment_nav_graph): the result after a final submission. */
class SubmitAssessmentFragmentDirections private constructor() {
    companion object {
        fun navigateToAssessmentResultFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToAssessmentResultFragment)
    }
}
