package app.start

import androidx.fragment.app.DialogFragment
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import androidx.appcompat.app.AppCompatActivity
import app.ui.model.WardUI
import com.branelor.app.tallera.ward_selector.WardSelectorBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A guardian of two wards (the seed's third: Max, in Art, and Ava, in Art and Music) switches between them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WardsTest {
    /**
     * The classes menu's ward button lists both wards; Ava picked, the class both share shows her own quiz (not graded,
     * where Max's is), and her class without posts shows none.
     */
    @Test
    fun guardianPicksTheOtherWardAndHerClasses() {
        val activity = signIn("guardian3@sanardo.example", "guardian3-pass")
        val max = settle(activity, "Graded ") { shownFragment().view }
        assertTrue(max.toString(), "Color wheel quiz" in max && max.any { it.startsWith("Graded ") })
        activity.binding.modeSwitch.performClick()
        settle(activity, "Classes")
        activity.binding.titleText.performClick()
        settle(activity, "Art")
        val menu = activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment") as ClassesMenuFragment
        menu.binding.classesButton.performClick()
        val picker = { menu.parentFragmentManager.findFragmentByTag("javaClass") as DialogFragment? }
        val wards = settle(activity, "Ava Ortiz") { picker()?.dialog?.window?.decorView }
        assertTrue(wards.toString(), wards.containsAll(listOf("Max Ortiz", "Ava Ortiz")))
        assertTrue(click(picker()!!.dialog!!.window!!.decorView, "Ava Ortiz"))
        val ava = settle(activity, "Due ") { shownFragment().view }
        assertTrue(ava.toString(), "Color wheel quiz" in ava && ava.none { it.startsWith("Graded ") })
        settle(activity, "Music") { menu.view }
        assertTrue(click(menu.requireView(), "Music"))
        // Read once the stream has taken the class's first page (no posts).
        val music = settle(activity, "Music") { (shownFragment() as? StreamsFragment)?.takeIf { it.adapter.itemCount == 0 }?.view }
        assertTrue(music.toString(), "Music" in music && "Color wheel quiz" !in music)
        assertEquals(0, (activity.shownFragment() as StreamsFragment).adapter.itemCount)
    }

    /** Shown, then made anew by the system (a turn of the phone), the ward picker holds no wards nor callback: it closes. */
    @Test
    fun aWardPickerMadeAnewCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        WardSelectorBottomSheetDialog().apply { wards = listOf(WardUI("w1", "Max Ortiz")); selectedWardId = "w1" }
            .show(host.get().supportFragmentManager, "javaClass")
        ShadowLooper.idleMainLooper()
        host.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("javaClass"))
    }
}
