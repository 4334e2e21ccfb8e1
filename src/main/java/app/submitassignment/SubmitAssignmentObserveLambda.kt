/*
 * Collects the view model's events flow into SubmitAssignmentFlowCollector kind 0. Each emitted
 * message id then starts a message-thread worker whose status is observed.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import kotlinx.coroutines.CoroutineScope

internal class SubmitAssignmentObserveLambda(val fragment: SubmitAssignmentFragment) :
		suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) =
			fragment.viewModel.events.collect(
					SubmitAssignmentFlowCollector(0, fragment))
}
