package staffdata

import app.flow.source.LayoutSource
import app.staff.mapping.StaffMappers
import com.branelor.media.staff.provider.repository.models.StaffDirectoryResponse
import staff.directory.StaffDirectoryRepository
import staffdirectory.EmptyStaffDirectory

/** One search of the staff directory for a text (within a filter when given), read from the network. */
class StaffSearchFetcher(
    private val repository: StaffDirectoryRepository,
    private val filterId: Long?,
    private val query: String,
    private val pageSize: Int,
) : LayoutSource<StaffDirectoryResponse, EmptyStaffDirectory, Any?, EmptyStaffDirectory>() {
    override suspend fun fetch() = repository.api.searchDirectory(filterId, query)

    override fun mapInput(output: StaffDirectoryResponse?) = with(StaffMappers) { output.toStaffPage(pageSize) }

    override fun mapOutput(input: Any?) = EmptyStaffDirectory()

    override fun isLocal(): Boolean = false
}
