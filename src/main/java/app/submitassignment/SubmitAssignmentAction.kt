/*
 * Navigation directions for the submit-assignment action, carrying the assignment id as the
 * "assignmentId" bundle argument.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R.id as ResourceIds

data class SubmitAssignmentAction(val assignmentId: String) : NavDirections {
    override val actionId get() = ResourceIds.submitAssignment
    override val arguments get() = Bundle().apply { putString("assignmentId", assignmentId) }
    override fun toString() = "SubmitAssignment(assignmentId=$assignmentId)"
}
