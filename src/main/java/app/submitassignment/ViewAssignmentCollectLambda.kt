/*
 * Collects the view-assignment view model's actionsFlow into ViewAssignmentFlowCollector with kind
 * 1.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.ViewAssignmentFragment
import kotlinx.coroutines.CoroutineScope

internal class ViewAssignmentCollectLambda(val fragment: ViewAssignmentFragment) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		fragment.viewModel.actionsFlow.collect(ViewAssignmentFlowCollector(1, fragment))
	}
}
