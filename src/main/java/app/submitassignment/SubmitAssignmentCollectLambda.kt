/*
 * Collects the view model's actionsFlow into SubmitAssignmentFlowCollector kind 1, which shows
 * snackbars and navigates up after a successful submit.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import kotlinx.coroutines.CoroutineScope

internal class SubmitAssignmentCollectLambda(val fragment: SubmitAssignmentFragment) :
		suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) =
			fragment.viewModel.actionsFlow.collect(
					SubmitAssignmentFlowCollector(1, fragment))
}
