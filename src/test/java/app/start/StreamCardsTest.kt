/*
 * Signs in the fourth student on a tall screen (h2000dp), waits for the class stream to show
 * "Cells quiz", then taps a button on one stream card and checks the navigation destination and
 * the texts of the screen it opens. The helper student4 returns the activity only after the stream
 * shows, so every tap finds loaded cards. tapStreamCard picks the card by the texts its view
 * shows, not by adapter position. The lambda passed to settle returns the view whose texts are
 * read, or null until the wanted screen is the one shown.
 */
package app.start

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.branelor.app.main.activity.MainActivity

/** The class stream's assessment and assignment cards open their screens (the fourth student). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StreamCardsTest {
    /**
     * Waiting for "Cells quiz" first means the stream's cards exist before any test taps one.
     */
    private fun student4() = signIn("student4@sanardo.example", "student4-pass").also { settle(it, "Cells quiz") }

    /** Taps the button [button] on the shown stream's card showing [title]. */
    private fun MainActivity.tapStreamCard(title: String, button: String) {
        // Only children the RecyclerView has laid out are searched, so a card below the screen
        // would not be found, and first throws if no card shows the title.
        val cards = (shownFragment() as StreamsFragment).binding.recyclerView
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { title in visibleTexts(it) }.button(button).performClick()
    }

    @Test
    fun gradedQuizCardOpensItsResults() {
        val activity = student4()
        activity.tapStreamCard("Cells quiz", "View")
        // Reads only the shown fragment's view, so the stream texts still in the window do not
        // count.
        val shown = settle(activity, "Say why.") { shownFragment().view }
        assertEquals(R.id.gradedAssessmentFragment, activity.navController.currentDestination?.id)
        // containsAll matches whole texts, so the points line must read exactly "9/10 Points | 3
        // questions".
        assertTrue(shown.toString(), shown.containsAll(listOf("9/10 Points | 3 questions", "Say why.")))
    }

    @Test
    fun assignmentCardOpensItsSubmitScreen() {
        val activity = student4()
        activity.tapStreamCard("Microscope lab report", "Submit")
        // The safe cast gives null while another fragment is shown, so settle keeps waiting
        // through the navigation.
        val shown = settle(activity, "Upload your report.") { (shownFragment() as? SubmitAssignmentFragment)?.view }
        assertEquals(R.id.submitAssignmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Upload your report." in shown)
    }

    /** An assignment the teacher sent back (Ana's "Read chapter 1") opens its submit screen from its card's Resubmit, as from its classwork row. */
    @Test
    fun sentBackAssignmentOpensItsSubmitScreen() {
        val stream = student4()
        stream.tapStreamCard("Read chapter 1", "Resubmit")
        settle(stream, "Summarise the chapter.") { (shownFragment() as? SubmitAssignmentFragment)?.view }
        assertEquals(R.id.submitAssignmentFragment, stream.navController.currentDestination?.id)
        // A second route to the same screen: the classwork list opened for "asg-1", whose row has
        // its own Resubmit button.
        val list = openClasswork("asg-1")
        settle(list, "Read chapter 1") { shownFragment().view }
        list.tapClassworkRow("Read chapter 1", "Resubmit")
        settle(list, "Summarise the chapter.") { (shownFragment() as? SubmitAssignmentFragment)?.view }
        assertEquals(R.id.submitAssignmentFragment, list.navController.currentDestination?.id)
    }
}
