package app.assessment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

/**
 * A graded assessment as ClassInfoMapper.toAssessment builds it: the directions to its results,
 * with the arguments under the keys graded.DirectoryResult reads.
 */
data class AssessmentModel(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String,
) : NavDirections {
    override val actionId: Int get() = R.id.toAssessmentDetails

    override val arguments: Bundle get() = Bundle().apply {
        putString("assessmentId", assessmentId)
        putString("title", title)
        putString("points", points)
        putString("maxPoints", maxPoints)
        putString("questionCount", questionCount)
    }
}
