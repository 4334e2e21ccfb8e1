/*
 * Drives the whole app under Robolectric as the seed's first student and checks what the stream,
 * classwork, class info and materials screens show. Every test begins with student() or
 * roomsToolbar(): student() signs in and waits for the class name, and roomsToolbar() builds on it
 * by flipping the mode switch and waiting for "Classes". Each step taps real views and then waits
 * through settle(), so each assertion reads the texts a screen shows once loaded, within about 10
 * s, rather than after a fixed delay.
 */
package app.start

import org.robolectric.annotation.Config
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The student's classes, reached through the started program's own menus, rows and notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RoomsTest {
    /**
     * Waiting for "Biology 1" means the signed-in program has shown the selected class before any
     * test taps.
     */
    private fun student() = signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }

    /** The student with the toolbar in rooms mode (the mode switch): "Classes" and "Menu". */
    private fun roomsToolbar() = student().also { it.binding.modeSwitch.performClick(); settle(it, "Classes") }

    @Test
    fun streamShowsTheClassPosts() {
        val activity = student()
        val shown = settle(activity, "Cells quiz")
        assertTrue(shown.toString(), shown.containsAll(listOf("Cells quiz", "Answer both questions.")))
        // The newest first, all four of the seed's posts.
        assertEquals(4, (activity.shownFragment() as StreamsFragment).adapter.itemCount)
    }

    @Test
    fun classworkListOpensAnAssignment() {
        student()
        // The activity student() returns is dropped: openClasswork starts a new one from a
        // notification intent for asg-2 in class 7001, its default, so the test starts on that
        // class's classwork list.
        val activity = openClasswork("asg-2")
        val listed = settle(activity, "Microscope lab report") { shownFragment().view }
        assertEquals(R.id.classworkListFragment, activity.navController.currentDestination?.id)
        assertTrue(listed.toString(), "Microscope lab report" in listed)
        // The row's Submit button, not the row itself, leads to submitAssignmentFragment.
        activity.tapClassworkRow("Microscope lab report", "Submit")
        val shown = settle(activity, "Upload your report.") { shownFragment().view }
        assertEquals(R.id.submitAssignmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Upload your report." in shown)
    }

    @Test
    fun switchingBackToMediaShowsTheSchoolsHome() {
        val activity = roomsToolbar()
        // A second click on the mode switch undoes the one roomsToolbar made, so the home
        // destination shows again.
        activity.binding.modeSwitch.performClick()
        val shown = settle(activity, "Maple Grove Elementary")
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Maple Grove Elementary" in shown)
    }

    @Test
    fun classesMenuSwitchesTheClass() {
        val activity = roomsToolbar()
        settle(activity, "Cells quiz") { shownFragment().view }
        // pickClass returns the menu's texts as read before the tap, which is why both class names
        // are there.
        val menu = activity.pickClass("Chemistry")
        assertTrue(menu.toString(), menu.containsAll(listOf("Biology 1", "Chemistry")))
        // The menu closes on the picked class, whose own posts the stream now shows (the old class's are gone).
        val shown = settle(activity, "Cell division check") { shownFragment().view }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment"))
        assertTrue(shown.toString(), "Chemistry" in shown && "Biology 1" !in shown && "Cells quiz" !in shown)
        // Two posts for Chemistry, against the four Biology 1 shows in streamShowsTheClassPosts.
        assertEquals(2, (activity.shownFragment() as StreamsFragment).adapter.itemCount)
    }

    @Test
    fun sectionMenuOpensClassInfo() {
        val activity = roomsToolbar()
        // The subtitle opens the class section menu, which the next lines find by its tag
        // "PririLorFragment".
        activity.binding.subtitleText.performClick()
        val menu = settle(activity, "Class info")
        assertTrue(menu.toString(), menu.containsAll(listOf("Streams", "Messages", "Class info")))
        assertTrue(click(activity.supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView(), "Class info"))
        // Read once the class's info has loaded: its teacher is listed.
        val shown = settle(activity, "Maria Lopez") { (shownFragment() as? ClassInfoFragment)?.takeIf { it.adapter.itemCount > 0 }?.view }
        assertEquals(R.id.classInfoFragment, activity.navController.currentDestination?.id)
        // After the tap, the section menu is no longer in the fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("PririLorFragment"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Biology 1", "Maria Lopez")))
        assertEquals(1, (activity.shownFragment() as ClassInfoFragment).adapter.itemCount)
    }

    @Test
    fun sectionMenuOpensTheClassMaterials() {
        // Starts in media mode; openClassMaterials flips the mode switch itself before opening the
        // section menu.
        val activity = student()
        // The class's own folder (its compose id) from the files service, not the school's documents.
        val shown = activity.openClassMaterials()
        assertEquals(R.id.documentsFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Labs", "Syllabus.pdf")))
    }
}
