package app.start

import app.submissions.ui.SubmissionHistoryUI
import app.submit_assignment.databinding.SubmitAssignmentBinding2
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
        val attached = screen.attachFile("lab-report.txt", "Onion cells: wall, nucleus, cytoplasm.")
        assertEquals(listOf(attached), screen.adapter.currentList)

        screen.binding.submissionResponseInput.setText("My lab report.")
        screen.binding.submitButton.performClick()
        for (i in 0 until 40) {
            if (screen.viewModel.turnedInSubmission.value == true) break
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
        }
        // The screen's history card: the server's history holds the turn-in with its text and file.
        (screen.binding as SubmitAssignmentBinding2).submissionHistoryCard.performClick()
        val shown = settle(activity, "Turned in") { shownFragment().view }
        assertEquals(R.id.submissionHistoryFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Kim Park", "Turned in", "My lab report.")))
        val turnIn = (activity.shownFragment() as SubmissionHistoryFragment).adapter.currentList.single() as SubmissionHistoryUI
        assertEquals(listOf(attached.id.toInt()), turnIn.message.attachments.map { it.attachmentId })
        // Back on the assignment, loaded anew: it is turned in, so only viewed now.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(activity, "View assignment") { shownFragment().view }.contains("View assignment"))
    }
}
