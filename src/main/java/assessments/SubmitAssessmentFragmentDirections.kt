package assessments

import androidx.navigation.NavDirections
import app.assessment.AssessmentModel
import com.branelor.sanardo.R

/** The assessment answer screen's actions (assessment_nav_graph): the result after a final submission. */
class SubmitAssessmentFragmentDirections private constructor() {
    companion object {
        /** The graded screen's arguments, under the keys AssessmentModel writes. */
        fun navigateToAssessmentResultFragment(assessmentId: String, title: String, points: String, maxPoints: String, questionCount: String): NavDirections =
            object : NavDirections {
                override val actionId: Int = R.id.navigateToAssessmentResultFragment
                override val arguments = AssessmentModel(assessmentId, title, points, maxPoints, questionCount).arguments
            }
    }
}
