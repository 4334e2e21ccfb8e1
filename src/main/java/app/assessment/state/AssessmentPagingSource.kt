/*
 * Pages a directory for one parent id and keeps the latest cursor from successful pages in state.
 * fetchPage sends each PagedFetcher emission through a new AssessmentStateCollector before
 * returning it, and the item accessors read fields of the MenuDirectory payload.
 */
package app.assessment.state

import app.paging.PagedFetcher
import app.assessment.network.MenuDirectory
import app.paging2.IntKeyPageSource
import app.dining.DiningDisclaimer as AssessmentState
import diningdata.DiningRemoteSource as AssessmentRepository
import app.core.Resource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

class AssessmentPagingSource(
    val repository: AssessmentRepository,
    val parentId: Long?
) : IntKeyPageSource() {

    val state = MutableStateFlow(AssessmentState(null, null))

    override fun fetchPage(page: Int, pageSize: Int): Flow<Resource2<*>> {
        val fetcher = PagedFetcher(repository, pageSize, parentId, page, 1)

        return fetcher.flow.onEach(AssessmentStateCollector(this)::collect)
    }

    /**
     * Each accessor casts to MenuDirectory, so any other payload throws ClassCastException.
     */
    override fun toItems(data: Any) = (data as MenuDirectory).directory

    override fun itemKeyOf(data: Any) = (data as MenuDirectory).pageSize

    override fun itemPositionOf(data: Any) = (data as MenuDirectory).currentPage
}
