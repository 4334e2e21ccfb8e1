package submissions

import app.assignment.submissions.AssignmentSubmission
import app.assignment.submissions.SubmissionEventType
import app.assignment.submissions.SubmissionHistoryType
import app.assignment.submissions.SubmissionStatus
import app.auth.signedInRoomsApi
import app.core.ErrorResource
import app.core.SuccessResource
import app.network.interceptors.WardIdInterceptor
import app.chat.thread.ChatMappers
import app.submissions.ui.StudentHubSubmissionAttachmentUI
import app.submitassignment.AttachmentListMapper
import app.submissions.api.SubmissionApi
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoriesDTO
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoryDTO
import com.branelor.submit_assignment_provider.repository.models.SubmissionHistoryMessageDTO
import com.branelor.submit_assignment_provider.repository.models.UpdateSubmissionContentDTO
import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus
import com.branelor.rooms.streams.provider.domain.StreamList
import com.branelor.rooms.streams.provider.domain.StreamType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Response
import org.robolectric.RobolectricTestRunner
import streams.StreamAssignment
import streamsremote.PostsApi
import xd.PostsRepository
import xd.StreamListMapper

/** A student turns in an assignment of the stream; the submission's history shows it; the history's reading rules. */
@RunWith(RobolectricTestRunner::class)
class SubmissionRepositoryTest {

    private val student = "student2@sanardo.example"

    private fun repositoryFor(login: String) = SubmissionRepository(signedInRoomsApi(login, SubmissionApi::class.java))

    private fun assignment(): StreamAssignment = runBlocking {
        val classId = WardIdInterceptor().also { it.token = "7001" }
        val posts = PostsRepository(signedInRoomsApi(student, PostsApi::class.java, classId), StreamListMapper())
        val page = (posts.fetchStreamsByType("", 20, StreamType.STREAM_TYPE_ASSIGNMENT.name).last() as SuccessResource).data as StreamList
        page.streamList.map { it.message }.filterIsInstance<StreamAssignment>().first { it.id == "asg-1" }
    }

    @Test
    fun aTurnInIsKeptAndShowsInTheHistory() = runBlocking {
        val submissionId = assignment().submission.arn
        val sent = repositoryFor(student)
            .submitAssignment(AssignmentSubmission(submissionId, "My summary", listOf(31))).last()
        assertTrue(sent is SuccessResource)

        assertEquals(AssignmentSubmissionStatus.SUBMISSION_STATUS_SUBMITTED, assignment().submission.status)
        val history = repositoryFor(student).getSubmissionHistory(submissionId)
        val row = history.submissionHistories.single()
        assertEquals(SubmissionHistoryType.TURNED_IN, row.historyType)
        assertEquals(listOf(SubmissionEventType.SUBMITTED, SubmissionStatus.SUBMITTED, "My summary", listOf(31)),
            row.message.run { listOf(action, status, content, attachments) })
        // The history screen's row: the entry with its attachments' ids.
        val shown = AttachmentListMapper(ChatMappers(), 0).map(history).single()
        assertEquals(listOf(row.id, SubmissionStatus.SUBMITTED, listOf(StudentHubSubmissionAttachmentUI(31))),
            shown.run { listOf(id, message.status, message.attachments) })

        // Another student can't turn it in.
        val other = repositoryFor("student@sanardo.example")
        assertEquals(403, (other.submitAssignment(AssignmentSubmission(submissionId, "x", emptyList())).last() as ErrorResource).errorCode)
    }

    @Test
    fun unknownStatusesReadAsNoneAndRowsOfUnknownKindsAreLeftOut() = runBlocking {
        val message = SubmissionHistoryMessageDTO("SUBMITTED", null, "Lee", null, null, "SOMETHING_NEW")
        val api = object : SubmissionApi {
            override suspend fun getSubmissionHistory(submissionId: String) = Response.success(
                SubmissionHistoriesDTO(null, listOf(
                    SubmissionHistoryDTO("h-1", "TURNED_IN", "2024-03-01T10:00:00Z", message),
                    SubmissionHistoryDTO("h-2", "COMMENTED", "2024-03-02T10:00:00Z", message),
                    SubmissionHistoryDTO("h-3", "GRADE", "2024-03-03T10:00:00Z", message.copy(action = "LIKED")),
                ))
            )
            override suspend fun updateSubmissionContent(submissionId: String, body: UpdateSubmissionContentDTO) = Response.success<Any>(Any())
        }
        val history = SubmissionRepository(api).getSubmissionHistory("sub-1")
        assertEquals("sub-1", history.submissionId)
        val row = history.submissionHistories.single()
        assertEquals(listOf("h-1", SubmissionStatus.NONE, "", emptyList<Int>()), listOf(row.id, row.message.status, row.message.content, row.message.attachments))
    }
}
