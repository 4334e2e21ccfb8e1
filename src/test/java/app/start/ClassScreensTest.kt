package app.start

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed-in student's class screens: class info's teachers, the section menu's settings, the activity log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ClassScreensTest {
    /** The student with the toolbar in rooms mode (the mode switch): "Classes" and "Menu". */
    private fun roomsToolbar(): MainActivity = signIn("student@sanardo.example", "student-pass").also {
        settle(it, "Biology 1")
        it.binding.modeSwitch.performClick()
        settle(it, "Classes")
    }

    /** Opens the class section menu ("Menu"). */
    private fun MainActivity.sectionMenu(): View {
        binding.subtitleText.performClick()
        settle(this, "Class info")
        return supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView()
    }

    @Test
    fun sectionMenuSettingsButtonOpensTheSettings() {
        val activity = roomsToolbar()
        activity.sectionMenu().findViewById<View>(R.id.b_settings).performClick()
        val shown = settle(activity, "Sign out") { shownFragment().view }
        assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.shownFragment() is SettingsFragment)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("PririLorFragment"))
        assertTrue(shown.toString(), "Sign out" in shown)
    }

    @Test
    fun activityLogListsTheStudentsIncentives() {
        val activity = roomsToolbar()
        assertTrue(click(activity.sectionMenu(), "Behavior"))
        settle(activity, "Activity log") { shownFragment().view }
        // A tab's view selects its tab on a click (it has no click listener for click() to find).
        val tabs = activity.shownFragment().requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Activity log" }.view.performClick()
        val shown = settle(activity, "Helping others") { shownFragment().view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Helping others", "Late to class")))
    }
}
