package app.start

import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Behavior, which the flag service turns on, opened from the class section menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BehaviorTest {
    @Test
    fun behaviorShowsTheClassRewards() {
        val activity = openFromSectionMenu("Behavior")
        val shown = settle(activity, "Homework pass") { shownFragment().view }
        assertEquals(R.id.behaviorFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Overview", "Homework pass", "Choose a seat")))
    }

    /** A guardian (the seed's second, terms accepted) sees the notes tab of the ward's class, with the teacher's note. */
    @Test
    fun guardianSeesTheWardsNotes() {
        val activity = openFromSectionMenu("Behavior", "guardian2@sanardo.example", "guardian2-pass")
        val shown = activity.showBehaviorTab("Notes", "Sam led the microscope lab.")
        assertTrue(shown.toString(), "Sam led the microscope lab." in shown)
    }
}
