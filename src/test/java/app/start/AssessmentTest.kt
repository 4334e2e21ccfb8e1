package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.branelor.app.main.activity.MainActivity
import app.core.SuccessResource
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A signed-in student's assessment, opened from the class's classwork. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AssessmentTest {
    /** The program opened by a classwork notification's tap, on the class's classwork. */
    private fun classwork(): MainActivity = openClasswork("as-1").also { settle(it, "Cells quiz") { shownFragment().view } }

    private fun View.editText(): EditText =
        this as? EditText ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).editText() }.getOrNull() }

    @Test
    fun studentSavesADraftTheServerKeeps() {
        // A student of its own: the draft stays on the server for the rest of the run.
        signIn("student3@sanardo.example", "student3-pass").also { settle(it, "Biology 1") }
        val activity = classwork()
        activity.tapClassworkRow("Cells quiz", "Start")
        val shown = settle(activity, "Nucleus") { shownFragment().view }
        assertEquals(R.id.submitAssessmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Nucleus", "Ribosome")))
        val screen = activity.shownFragment() as SubmitAssessmentFragment
        assertEquals(3, screen.binding.questionList.childCount)
        // The short answer typed, the single choice's Nucleus ticked, then back: saved as a draft.
        screen.binding.questionList.getChildAt(0).editText().setText("The cell")
        screen.requireView().button("Nucleus").performClick()
        ShadowLooper.idleMainLooper()
        // The draft is sent on the program's own threads; once it is kept the screen leaves, back to the classwork.
        activity.saveDraft(screen)
        assertEquals(R.id.classworkListFragment, activity.navController.currentDestination?.id)
        // The server kept the draft: the classwork opened anew resumes it with its answers.
        val again = classwork()
        again.tapClassworkRow("Cells quiz", "Resume")
        val resumed = settle(again, "The cell") { shownFragment().view }
        assertTrue(resumed.toString(), "The cell" in resumed)
        val resumedScreen = again.shownFragment() as SubmitAssessmentFragment
        val choice = resumedScreen.binding.questionList.getChildAt(1)
        assertTrue((choice.button("Nucleus") as CompoundButton).isChecked)
        // Ribosome picked, then Nucleus again: Nucleus shows checked, and the next draft (its text cleared) keeps it alone.
        choice.button("Ribosome").performClick()
        ShadowLooper.idleMainLooper()
        choice.button("Nucleus").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue((choice.button("Nucleus") as CompoundButton).isChecked)
        resumedScreen.binding.questionList.getChildAt(0).editText().setText("")
        again.saveDraft(resumedScreen)
        val kept = runBlocking { resumedScreen.assessmentViewModel.repository.submissionFlow("as-1").last() } as SuccessResource
        assertEquals(listOf("c-1"), kept.data!!.answers.flatMap { it.choiceIds })
        // Resumed again with its only answer taken back, back asks through the unable-to-save dialog, whose Exit
        // leaves for the classwork; back there goes back (out of the program: the notification opened it on the classwork).
        again.tapClassworkRow("Cells quiz", "Resume")
        settle(again, "Nucleus") { shownFragment().view }
        val cleared = again.shownFragment() as SubmitAssessmentFragment
        cleared.binding.questionList.getChildAt(1).button("Nucleus").performClick()
        ShadowLooper.idleMainLooper()
        again.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        cleared.childFragmentManager.fragments.filterIsInstance<UnableToSaveDialog>().single().requireView().button("Exit").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.classworkListFragment, again.navController.currentDestination?.id)
        again.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(again.isFinishing)
    }

    /** Shown, then made anew by the system (a turn of the phone), the screen's dialogs hold no callback: they close. */
    @Test
    fun theScreensDialogsMadeAnewClose() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val uncaught = uncaughtOnMain()
        SubmitAssessmentDialog(R.string.submit_dialog_title, R.string.submit_dialog_description) { }.show(host.get().supportFragmentManager, "submit")
        SaveAndExitDialog { }.show(host.get().supportFragmentManager, "save")
        UnableToSaveDialog { }.show(host.get().supportFragmentManager, "exit")
        ShadowLooper.idleMainLooper()
        host.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(null, null, null), listOf("submit", "save", "exit").map { host.get().supportFragmentManager.findFragmentByTag(it) })
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
