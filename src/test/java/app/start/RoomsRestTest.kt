package app.start

import android.util.Base64
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Rooms screens that follow what is picked: a class switch on a shown screen, the behavior overview and log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RoomsRestTest {
    /** The shown classwork list, another class picked in the classes menu, lists that class's work (the seed's seventh student: Biology 1, then Earth science). */
    @Test
    fun classworkListFollowsTheClassPicked() {
        val activity = openFromSectionMenu("Classwork", "student7@sanardo.example", "student7-pass")
        settle(activity, "Microscope lab report") { shownFragment().view }
        activity.pickClass("Earth science")
        val shown = settle(activity, "Weather diary") { shownFragment().view }
        assertEquals(R.id.classworkListFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Weather diary" in shown && "Microscope lab report" !in shown)
    }

    /** The shown class info, Chemistry picked in the classes menu, shows Chemistry's description (its web view's page) in place of Biology 1's. */
    @Test
    fun classInfoFollowsTheClassPicked() {
        val activity = openFromSectionMenu("Class info")
        val page = { String(Base64.decode(shadowOf((activity.shownFragment() as ClassInfoFragment).binding.webView).lastLoadData?.data.orEmpty(), Base64.DEFAULT)) }
        settle(activity, "Maria Lopez") { shownFragment().view }
        assertTrue(page(), "Cells, genetics and ecosystems." in page())
        activity.pickClass("Chemistry")
        for (i in 0 until 40) {
            if ("Matter and its changes." in page()) break
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(R.id.classInfoFragment, activity.navController.currentDestination?.id)
        assertTrue(page(), "Matter and its changes." in page() && "Cells, genetics" !in page())
    }

    /**
     * The shown behavior log, Earth science picked, shows that class's entry; the notes that class's note, the overview
     * its points, not Biology 1's (the seventh student's guardian).
     */
    @Test
    fun behaviorFollowsTheClassPicked() {
        val activity = openFromSectionMenu("Behavior", "guardian5@sanardo.example", "guardian5-pass")
        settle(activity, "Homework pass") { shownFragment().view }
        activity.showBehaviorTab("Notes", "Eli labeled every slide.")
        activity.showBehaviorTab("Activity log", "")
        activity.pickClass("Earth science")
        val log = settle(activity, "Earned 2 points") { shownFragment().view }
        assertTrue(log.toString(), "Earned 2 points" in log)
        val notes = activity.showBehaviorTab("Notes", "Eli built the class rain gauge.")
        assertTrue(notes.toString(), "Eli built the class rain gauge." in notes && "Eli labeled every slide." !in notes)
        val overview = activity.showBehaviorTab("Overview", "Eli Novak")
        assertEquals(R.id.behaviorFragment, activity.navController.currentDestination?.id)
        assertTrue(overview.toString(), "2" in overview && "Homework pass" !in overview)
    }

    /** The behavior overview shows the student's name and point total (3 earned, 1 lost); the activity log, each entry's points. */
    @Test
    fun behaviorShowsTheStudentsPoints() {
        val activity = openFromSectionMenu("Behavior")
        val overview = settle(activity, "Sam Rivera") { shownFragment().view }
        assertTrue(overview.toString(), overview.containsAll(listOf("Sam Rivera", "2")))
        val log = activity.showBehaviorTab("Activity log", "Lost 1 points")
        assertTrue(log.toString(), log.containsAll(listOf("Earned 3 points", "Lost 1 points")))
    }
}
