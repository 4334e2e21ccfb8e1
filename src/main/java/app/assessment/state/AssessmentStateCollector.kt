/*
 * Copies the cursor of each successful MenuDirectory page into the paging source's state; other
 * resources and a null cursor leave state unchanged.
 */
package app.assessment.state

import app.assessment.network.MenuDirectory
import app.core.SuccessResource
import app.core.Resource2

class AssessmentStateCollector(private val viewModel: AssessmentPagingSource) {
    suspend fun collect(resource: Resource2<*>) {
        when (resource) {
            is SuccessResource<*> -> {
                // Throws if a successful resource carries anything other than a MenuDirectory.
                val d = resource.getData() as MenuDirectory
                d.cursor?.let {
                    if (viewModel.state.value != it) {
                        viewModel.state.value = it
                    }
                }
            }
        }
    }
}
