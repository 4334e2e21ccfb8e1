/*
 * Suspend block that collects the repository's schoolsState for as long as its coroutine runs,
 * handing each value to a StateCollector.
 */
package quatevel

import app.collect.state.StateCollector
import app.school.SchoolLabelProvider
import com.branelor.app.main.menu.schools.QuateVelViewModel
import kotlinx.coroutines.CoroutineScope

class SchoolsCollectCoroutine(
    private val viewModel: QuateVelViewModel,
    private val selectedItem: SchoolLabelProvider
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = selectedItem
        val stateFlow = viewModel.repository.schoolsState
        // The collector is built from the index 4, the view model and the selected item.
        val collector = StateCollector(4, viewModel, item)
        // Collecting a state flow never completes
        stateFlow.collect(collector)
    }
}
