/*
 * Collects the assignment flow for the given id into a SubmitAssignmentCollector set to its load
 * branch, index 0.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import app.data.BrandFlowSource

suspend fun loadAssignment(model: SubmitAssignmentViewModel, assignmentId: String) = with(model) {
    val useCaseFlow = BrandFlowSource(assignmentsRepository, assignmentId).flow
    useCaseFlow.collect(SubmitAssignmentCollector(this, 0))
}
