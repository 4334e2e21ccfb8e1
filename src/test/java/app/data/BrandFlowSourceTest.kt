/*
 * Loads assignment asg-1 through BrandFlowSource as one student and turns it in through
 * SubmissionRepository. It then loads the assignment again to check that the same submission now
 * holds the sent text. Loads by another student and of an unknown id cover the disabled and error
 * results.
 */
package app.data

import app.assignment.submissions.AssignmentSubmission
import app.auth.signedInRoomsApi
import app.core.ErrorResource
import app.core.SuccessResource
import app.data.api.RemoteApi
import app.staff.mapping.StaffMappers
import app.submissions.api.SubmissionApi
import assignment.AssignmentData
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import submissions.SubmissionRepository

/** The submit screen's assignment load: the student's own submission, what a turn-in leaves, a graded one, an unknown id. */
@RunWith(RobolectricTestRunner::class)
class BrandFlowSourceTest {

    /**
     * Builds a fresh source signed in as login, so which submission comes back depends on the
     * account. last() waits for the flow to end and returns its final state.
     */
    private fun load(login: String, id: String) = runBlocking {
        BrandFlowSource(ApiMapperHolder(signedInRoomsApi(login, RemoteApi::class.java), StaffMappers), id).flow.last()
    }

    @Test
    fun theLoadShowsTheStudentsSubmissionAsTurnedIn() = runBlocking {
        val student = "student2@sanardo.example"
        val before = (load(student, "asg-1") as SuccessResource).data as AssignmentData
        assertEquals("Read chapter 1", before.title)
        assertFalse(before.isSubmit)
        // The nanosecond suffix makes the text differ from any earlier run, so the later equality
        // cannot pass on an old submission.
        val text = "Summary ${System.nanoTime()}"
        SubmissionRepository(signedInRoomsApi(student, SubmissionApi::class.java))
            .submitAssignment(AssignmentSubmission(before.submission.id, text, listOf(31))).last()

        val after = (load(student, "asg-1") as SuccessResource).data as AssignmentData
        assertEquals(before.submission.id, after.submission.id)
        assertTrue(after.submission.isSent)
        assertEquals(text, after.submission.content.rawContent)
        assertTrue(after.isEnabled)

        // Same assignment as another account, whose submission is not enabled.
        val graded = (load("student@sanardo.example", "asg-1") as SuccessResource).data as AssignmentData
        assertFalse(graded.isEnabled)
        assertTrue(load(student, "asg-404") is ErrorResource)
    }
}
