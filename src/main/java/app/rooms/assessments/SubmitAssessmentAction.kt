/*
 * Navigation action to the submit-assessment destination, whose arguments carry the id and title
 * under the same keys that SubmitAssessmentFragmentArgs.fromBundle reads back.
 */
package app.rooms.assessments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class SubmitAssessmentAction(
    val assessmentId: String,
    val assessmentTitle: String
) : NavDirections {
    override val actionId: Int = R.id.submitAssessment

    /**
     * A new Bundle is built on each access.
     */
    override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("assessmentId", this.assessmentId)
                result.putString("assessmentTitle", this.assessmentTitle)
                return result
            }
}
