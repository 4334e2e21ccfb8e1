package app.submitassignment

import com.branelor.app.submit_assignment.ViewAssignmentFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The view screen's two collectors under one name, as its collect lambdas pick them: kind 0 takes
 * the message ids (ViewAssignmentCollector), kind 1 the submit outcomes (SubmitStateCollector).
 */
class ViewAssignmentFlowCollector(private val kind: Int, private val fragment: ViewAssignmentFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> ViewAssignmentCollector(fragment).emit(value as String)
            else -> SubmitStateCollector(fragment).emit(value as ViewAssignmentState)
        }
    }
}
