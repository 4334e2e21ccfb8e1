/*
 * Navigates from the thread fragment to the submit-assignment graph. assignmentId is put under the
 * key "assignmentId" in a fresh Bundle each time arguments is read.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class SubmitAssignmentAction(val assignmentId: String) : NavDirections {
    override val actionId: Int = R.id.action_threadFragment_to_submit_assignment_nav_graph

    override fun toString(): String {
        return "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("assignmentId", assignmentId)
            return bundle
        }
}
