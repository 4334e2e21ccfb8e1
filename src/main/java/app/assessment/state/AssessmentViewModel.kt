/*
 * Builds a paging source for the selected id whenever paging restarts, and exposes the state of
 * the newest source.
 */
package app.assessment.state

import app.paging2.PagingViewModel
import app.paging2.IntKeyPageSource
import diningdata.DiningRemoteSource as AssessmentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class AssessmentViewModel(val repository: AssessmentRepository) : PagingViewModel(0) {

    /**
     * Read only inside createPrimaryState, so a change affects the next source created, not the
     * current one.
     */
    var selectedId: Long? = null

    val state = MutableStateFlow<AssessmentPagingSource?>(null)

    // Follows the state of the most recently created paging source
    val flow = state.filterNotNull().flatMapLatest { it.state }

    override fun createPrimaryState(): IntKeyPageSource {
        return AssessmentPagingSource(repository, selectedId).also { state.value = it }
    }
}
