/*
 * Navigation to the viewAssignment action, storing the id under the assignmentId key that
 * ViewAssignmentFragmentArgs.fromBundle reads.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class ViewAssignmentDirections(
	val assignmentId: String
) : NavDirections {
	override val actionId: Int get() = R.id.viewAssignment

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle get() {
		// Each read of arguments builds a new Bundle.
		val result = Bundle()
		result.putString("assignmentId", this.assignmentId)
		return result
	}

	override fun toString(): String = "ViewAssignment(assignmentId=$assignmentId)"
}
