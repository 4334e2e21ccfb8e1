package staffdirectory

import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * One page of the staff directory with the page count and item total; empty by default (one page,
 * a count of 1), as the paged fetcher's placeholder result.
 */
data class EmptyStaffDirectory(
    val totalPages: Int = 1,
    val totalCount: Int = 1,
    val staffMembers: List<StaffMemberUI> = emptyList(),
)
