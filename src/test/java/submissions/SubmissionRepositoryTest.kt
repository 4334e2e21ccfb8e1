/*
 * Checks how SubmissionRepository reads a history from an in-place fake of SubmissionApi with
 * three rows, of which exactly one must survive, with its message's unrecognised status, null
 * content and null attachments read as NONE, an empty string and an empty list.
 */
package submissions

import app.assignment.submissions.SubmissionStatus
import app.submissions.api.SubmissionApi
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoriesDTO
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoryDTO
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoryMessageDTO
import com.branelor.submit_assignment_provider.repository.models.UpdateSubmissionContentDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Response
import org.robolectric.RobolectricTestRunner

/** The submission history's reading rules. */
@RunWith(RobolectricTestRunner::class)
class SubmissionRepositoryTest {
    @Test
    fun unknownStatusesReadAsNoneAndRowsOfUnknownKindsAreLeftOut() = runBlocking {
        val message = SubmissionHistoryMessageDTO("SUBMITTED", null, "Lee", null, null, "SOMETHING_NEW")
        // The fake answers without any network, so the result depends only on the repository's own
        // mapping.
        val api = object : SubmissionApi {
            override suspend fun getSubmissionHistory(submissionId: String) = Response.success(
                SubmissionHistoriesDTO(null, listOf(
                    SubmissionHistoryDTO("h-1", "TURNED_IN", "2024-03-01T10:00:00Z", message),
                    SubmissionHistoryDTO("h-2", "COMMENTED", "2024-03-02T10:00:00Z", message),
                    SubmissionHistoryDTO("h-3", "GRADE", "2024-03-03T10:00:00Z", message.copy(action = "LIKED")),
                ))
            )
            // The test never calls this; it only completes the interface.
            override suspend fun updateSubmissionContent(submissionId: String, body: UpdateSubmissionContentDTO) = Response.success<Any>(Any())
        }
        // The fake's answer carries null as its first field, so the "sub-1" expected next must
        // come from the requested id.
        val history = SubmissionRepository(api).getSubmissionHistory("sub-1")
        assertEquals("sub-1", history.submissionId)
        // single() fails unless both h-2 and h-3 are dropped.
        val row = history.submissionHistories.single()
        assertEquals(listOf("h-1", SubmissionStatus.NONE, "", emptyList<Int>()), listOf(row.id, row.message.status, row.message.content, row.message.attachments))
    }
}
