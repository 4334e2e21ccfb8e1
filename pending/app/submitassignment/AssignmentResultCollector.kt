/*
 * When invoked, emits SubmitAssignmentEvent into the view model's events, suspending until emit
 * returns.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentViewModel

class AssignmentResultCollector(val viewModel: SubmitAssignmentViewModel) {

    suspend operator fun invoke() {
        viewModel.events.emit(SubmitAssignmentEvent)
    }
}
