package app.start

import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in student's graded assessment, opened from the class's turned-in classwork. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GradedAssessmentTest {
    @Test
    fun turnedInClassworkOpensTheGradedQuiz() {
        // A student of its own, whose quiz the teacher has graded.
        signIn("student4@sanardo.example", "student4-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("as-1")
        val listed = activity.showTurnedInClasswork("Microscope lab report", "Cells quiz")
        assertTrue(listed.toString(), "Microscope lab report" !in listed)
        activity.tapClassworkRow("Cells quiz", "View")
        // The results load from the server: the teacher's feedback on the text answer.
        val shown = settle(activity, "Say why.") { shownFragment().view }
        assertEquals(R.id.gradedAssessmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("9/10 Points | 3 questions", "What is the unit of life?", "Say why.", "5/5 points")))
    }
}
