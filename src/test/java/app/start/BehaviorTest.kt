package app.start

import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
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
    /** The signed-in user's (the student unless given) class section menu (rooms mode's "Menu"), its row [section] tapped. */
    private fun openFromSectionMenu(section: String, email: String = "student@sanardo.example", password: String = "student-pass"): MainActivity {
        val activity = signIn(email, password).also { settle(it, "Biology 1") }
        activity.binding.modeSwitch.performClick()
        settle(activity, "Classes")
        activity.binding.subtitleText.performClick()
        val menu = settle(activity, section)
        assertTrue(menu.toString(), section in menu)
        assertTrue(click(activity.supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView(), section))
        return activity
    }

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
        settle(activity, "Notes") { shownFragment().view }
        // A tab's view selects its tab on a click (it has no click listener for click() to find).
        val tabs = activity.shownFragment().requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Notes" }.view.performClick()
        val shown = settle(activity, "Sam led the microscope lab.") { shownFragment().view }
        assertTrue(shown.toString(), "Sam led the microscope lab." in shown)
    }
}
