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

    override fun createPrimaryState(): IntKeyPageSource = StaffPageSource(repository, selectedId)
}

/** Pages of the staff directory through PagedFetcher's staff branch. */
class StaffPageSource(
    private val repository: StaffDirectoryRepository,
    private val filterId: Long?,
) : IntKeyPageSource() {
    override fun fetchPage(page: Int, size: Int): Flow<Resource2<*>> =
        PagedFetcher(repository, size, filterId, page, 4).flow

    override fun toItems(data: Any): List<Any?> = (data as EmptyStaffDirectory).staffMembers

    override fun itemKeyOf(data: Any): Int = (data as EmptyStaffDirectory).totalCount

    override fun itemPositionOf(data: Any): Int = (data as EmptyStaffDirectory).totalPages
}
