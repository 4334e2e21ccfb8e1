package app.start

import com.branelor.app.main.activity.MainActivity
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
    /** The signed-in student's class section menu (rooms mode's "Menu"), its row [section] tapped. */
    private fun openFromSectionMenu(section: String): MainActivity {
        val activity = signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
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
}
