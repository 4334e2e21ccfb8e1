package app.start

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The student's classes, reached through the started program's own menus, rows and notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RoomsTest {
    private fun student() = signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }

    /** Lets the program run until [view] (read anew each time) shows [text]; returns its texts. */
    private fun MainActivity.shows(text: String, view: MainActivity.() -> View?): List<String> {
        var shown = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
            shown = runCatching { view()?.let(::visibleTexts) }.getOrNull().orEmpty()
            if (shown.any { text in it }) break
        }
        return shown
    }

    @Test
    fun streamShowsTheClassPosts() {
        val activity = student()
        val shown = settle(activity, "Cells quiz")
        assertTrue(shown.toString(), shown.containsAll(listOf("Cells quiz", "Answer both questions.")))
        // The newest first, all four of the seed's posts.
        assertEquals(4, (activity.shownFragment() as StreamsFragment).adapter.itemCount)
    }

    /** A classwork notification's tap: it opens the program on that class's classwork. */
    private fun classworkNotification() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("content", """{"class_id":"7001","chat_thread_id":"","resource_id":"asg-2"}""")
        .putExtra("content_type", "rooms_classwork")

    @Test
    fun classworkListOpensAnAssignment() {
        student()
        val activity = Robolectric.buildActivity(MainActivity::class.java, classworkNotification()).setup().get()
        val listed = activity.shows("Microscope lab report") { shownFragment().view }
        assertEquals(R.id.classworkListFragment, activity.navController.currentDestination?.id)
        assertTrue(listed.toString(), "Microscope lab report" in listed)
        val rows = (activity.shownFragment() as ClassworkListFragment).binding.assignmentsView
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Microscope lab report" in visibleTexts(it) }.button("Submit").performClick()
        val shown = activity.shows("Upload your report.") { shownFragment().view }
        assertEquals(R.id.submitAssignmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Upload your report." in shown)
    }
}
