package staffdata

import app.core.Resource2
import app.paging.PagedFetcher
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel
import kotlinx.coroutines.flow.Flow
import staff.directory.StaffDirectoryRepository
import staffdirectory.EmptyStaffDirectory

/** Sources of the staff directory; selectedId (the selected filter) is read when a source is made. */
class StaffDataSourceFactory(val repository: StaffDirectoryRepository) : PagingViewModel(0) {
    var selectedId: Long? = null
    /** The search text; null or empty lists the directory. */
    var query: String? = null

    override fun createPrimaryState(): IntKeyPageSource = StaffPageSource(repository, selectedId, query)
}

/** Pages of the staff directory through PagedFetcher's staff branch. */
class StaffPageSource(
    private val repository: StaffDirectoryRepository,
    private val filterId: Long?,
    private val query: String? = null,
) : IntKeyPageSource() {
    /** A search is one answer of every match (its meta says one page); the directory is paged. */
    override fun fetchPage(page: Int, size: Int): Flow<Resource2<*>> =
        if (query.isNullOrEmpty()) PagedFetcher(repository, size, filterId, page, 4).flow
        else StaffSearchFetcher(repository, filterId, query, size).flow

    override fun toItems(data: Any): List<Any?> = (data as EmptyStaffDirectory).staffMembers

    override fun itemKeyOf(data: Any): Int = (data as EmptyStaffDirectory).totalCount

    override fun itemPositionOf(data: Any): Int = (data as EmptyStaffDirectory).totalPages
}
