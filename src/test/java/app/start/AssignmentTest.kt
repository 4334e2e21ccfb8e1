package app.start

import app.submissions.ui.SubmissionHistoryUI
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A student turns in an assignment with a picked file, from its submit screen. The seed's third student
 * (also in Biology 1): the first one's "Microscope lab report" stays to do for the other tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AssignmentTest {
    @Test
    fun studentTurnsInAnAssignmentWithAFile() {
        signIn("student3@sanardo.example", "student3-pass").also { settle(it, "Biology 1") }
        val screen = openLabReport()
        val activity = screen.requireActivity() as MainActivity
        assertEquals("Turn in", screen.binding.submitButton.text.toString())
        val attached = screen.attachFile("lab-report.pdf", "Onion cells: wall, nucleus, cytoplasm.")
        assertEquals(listOf(attached), screen.adapter.currentList)

        // The screen's history card: the server's history holds the turn-in with its text and file.
        val shown = activity.turnInAndOpenHistory(screen, "My lab report.")
        assertEquals(R.id.submissionHistoryFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Kim Park", "Turned in", "My lab report.")))
        val turnIn = (activity.shownFragment() as SubmissionHistoryFragment).adapter.currentList.single() as SubmissionHistoryUI
        assertEquals(listOf(attached.id.toInt()), turnIn.message.attachments.map { it.attachmentId })
        // Back on the assignment, loaded anew: it is turned in, so only viewed now.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(activity, "View assignment") { shownFragment().view }.contains("View assignment"))
    }
}
