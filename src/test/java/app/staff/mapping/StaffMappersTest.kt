package app.staff.mapping

import app.staff.mapping.StaffMappers.toStaffPage
import com.branelor.api.models.MetaResponse
import com.branelor.media.staff.provider.repository.models.StaffDirectoryResponse
import com.branelor.media.staff.provider.repository.models.StaffMemberResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class StaffMappersTest {
    @Test
    fun directoryDirectoriesAndResultsMergeInOrderAndCountWithoutMeta() {
        val page = StaffDirectoryResponse(
            directory = listOf(StaffMemberResponse(id = 1, fullName = "Ana Maria Diaz")),
            directories = listOf(StaffMemberResponse(id = 2, first = "Li", last = "Wu", fullName = "Li Wu")),
            results = listOf(StaffMemberResponse(id = 3, fullName = "Jo Park")),
        ).toStaffPage(20)
        assertEquals(listOf(1L, 2L, 3L), page.staffMembers.map { it.id })
        // A missing first or last name is split from the full name at its first space.
        assertEquals("Ana" to "Maria Diaz", page.staffMembers[0].first to page.staffMembers[0].last)
        // No meta: one page holding what came.
        assertEquals(1 to 3, page.totalPages to page.totalCount)
        // With meta its totals win; a null response is an empty page.
        assertEquals(4 to 70, StaffDirectoryResponse(meta = MetaResponse(1, 4, 70)).toStaffPage(20).let { it.totalPages to it.totalCount })
        assertEquals(0, (null as StaffDirectoryResponse?).toStaffPage(20).staffMembers.size)
    }
}
