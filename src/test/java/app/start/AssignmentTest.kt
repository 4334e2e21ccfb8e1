package app.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.submissions.ui.SubmissionHistoryUI
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.sanardo.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // A classwork notification's tap opens the class's classwork; its row opens the submit screen.
        val activity = openClasswork("asg-2")
        settle(activity, "Microscope lab report") { shownFragment().view }
        activity.tapClassworkRow("Microscope lab report", "Submit")
        settle(activity, "Upload your report.") { shownFragment().view }
        val screen = activity.shownFragment() as SubmitAssignmentFragment

        // The add button opens the system's file picker (storage permission granted); it hands back a file of the app's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val report = File(activity.filesDir, "lab-report.txt").apply { writeText("Onion cells: wall, nucleus, cytoplasm.") }
        screen.binding.addButton.performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "com.branelor.sanardo.fileprovider", report)))
        val rows = settle(activity, "lab-report.txt") { screen.binding.recyclerView }
        assertTrue(rows.toString(), rows.any { "lab-report.txt" in it })
        val attached = screen.adapter.currentList.single()
        assertEquals("lab-report.txt", attached.fileName)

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
