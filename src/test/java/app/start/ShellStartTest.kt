package app.start

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.classesState
import app.core.SuccessResource
import com.branelor.sanardo.R
import feed.FeedItemType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The shell's jobs as a new user meets them from the start. */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {
    @Test
    fun schoolsMenuStaysOpenBehindTheSubscribeDialog() {
        val activity = start()
        // The menu's subscribe button opens the dialog of the schools (the first one subscribed); a row's tap changes its
        // school's subscription: Riverbend's is added, then the current school's (Maple Grove's) dropped.
        val (menu, dialog) = activity.openSubscribeDialog()
        val subscribed = { menu.viewModel.repository.schoolsState.value.filter { it.isSelected }.map { it.name } }
        for ((school, expected) in listOf("Riverbend High School" to 2, "Maple Grove Elementary" to 1)) {
            assertTrue(click(dialog()!!.dialog!!.window!!.decorView, school))
            for (i in 0 until 40) {
                if (subscribed().size == expected) break
                Thread.sleep(250); ShadowLooper.idleMainLooper()
            }
        }
        assertEquals(listOf("Riverbend High School"), subscribed())
        settle(activity, "")
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("QuateVelFragment"))
        assertNotNull(dialog())
    }

    @Test
    fun subscribingASchoolKeepsTheCurrentSchoolAndItsMenu() {
        val activity = start()
        activity.binding.subtitleText.performClick()
        settle(activity, "Riverbend High School")
        assertTrue(click(activity.window.decorView, "Riverbend High School"))
        settle(activity, "Riverbend High School")
        activity.openSection(FeedItemType.LIVE_FEED)
        settle(activity, "Riverbend robotics team heads to state")
        // With Riverbend current (the default is Maple Grove) and its live feed open, its subscription's change keeps
        // the school, the section and the menu.
        val (menu, dialog) = activity.openSubscribeDialog()
        assertTrue(click(dialog()!!.dialog!!.window!!.decorView, "Riverbend High School"))
        assertTrue(await { menu.viewModel.repository.schoolsState.value.count { it.isSelected } == 2 })
        settle(activity, "")
        assertEquals(4102L, activity.viewModel.schoolManager.currentSchoolState.value?.id)
        assertEquals(R.id.liveFeedFragment, activity.navController.currentDestination?.id)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("QuateVelFragment"))
    }

    @Test
    fun signedInStartIsInRoomsModeAndBackFromMediaOnTheClass() {
        val activity = signIn("student@sanardo.example", "student-pass")
        val stream = settle(activity, "Cells quiz") { shownFragment().view }
        assertTrue(stream.toString(), "Cells quiz" in stream)
        assertEquals(true, activity.viewModel.isRoomsMode.value)
        assertEquals("Classes", activity.binding.titleText.text.toString())
        // The switch (in media position) takes the toolbar through rooms to media, then back to the class's stream.
        activity.binding.modeSwitch.performClick()
        settle(activity, "Classes")
        activity.binding.modeSwitch.performClick()
        settle(activity, "Maple Grove Elementary")
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        activity.binding.modeSwitch.performClick()
        val back = settle(activity, "Cells quiz") { shownFragment().view }
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
        assertTrue(back.toString(), "Cells quiz" in back)
        // The class is selected again (leaving rooms mode cleared it): the toolbar names it.
        val named = settle(activity, "Biology 1")
        assertEquals("7001", activity.viewModel.classesState.selectedClass.value.data?.classId)
        assertTrue(named.toString(), "Biology 1" in named)
    }

    @Test
    fun signedOutRestartOpensTheSchoolsHome() {
        val activity = signIn("student@sanardo.example", "student-pass")
        settle(activity, "Cells quiz") { shownFragment().view }
        runBlocking { activity.viewModel.authRepository.logout() }
        val restarted = start()
        val shown = settle(restarted, "qualified for the state finals")
        assertEquals(R.id.homeFragment, restarted.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.any { "qualified for the state finals" in it })
    }

    @Test
    fun badgeCountsShowAndOpenedSectionsAreResetOnTheServer() {
        // The student's stream opens at the start and its classwork from the section menu: each resets its count
        // on the server (other runs may have reset them before; messages are not reset by opening anything).
        val first = signIn("student4@sanardo.example", "student4-pass")
        settle(first, "Cells quiz") { shownFragment().view }
        first.binding.subtitleText.performClick()
        settle(first, "Classwork")
        // The start's own reset of the stream reaches the menus and the toolbar, whichever of the server's answers
        // came first: the stream's 1 is gone, and the toolbar and the classes menu show the section menu's total.
        val menu = { first.supportFragmentManager.findFragmentByTag("PririLorFragment")?.view?.let(::visibleTexts).orEmpty() }
        val started = await { "5" in menu() && "1" !in menu() }
        assertTrue(menu().toString(), started)
        val total = menu().mapNotNull { it.toIntOrNull() }.sum()
        assertEquals(total, first.binding.roomsMenuBadgeView.badgeCount)
        first.onBackPressed()
        first.binding.titleText.performClick()
        val classes = settle(first, "$total") { supportFragmentManager.findFragmentByTag("ClassesMenuFragment")?.view }
        assertTrue(classes.toString(), classes.containsAll(listOf("Biology 1", "$total")))
        first.onBackPressed()
        first.binding.subtitleText.performClick()
        settle(first, "Classwork")
        assertTrue(click(first.supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView(), "Classwork"))
        settle(first, "Microscope lab report") { shownFragment().view }
        // The resets' answers reach the section menu at once: only the messages' 5 is left.
        first.binding.subtitleText.performClick()
        val reset = await { "5" in menu() && "1" !in menu() && "2" !in menu() }
        assertTrue(menu().toString(), reset)
        // A new start reads the counts anew from the server: only the messages' 5 is left, on the classes menu, the
        // section menu and the toolbar.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity, "Cells quiz") { shownFragment().view }
        activity.binding.titleText.performClick()
        val listed = settle(activity, "5") { supportFragmentManager.findFragmentByTag("ClassesMenuFragment")?.view }
        assertTrue(listed.toString(), listed.containsAll(listOf("Biology 1", "5")))
        assertEquals(View.VISIBLE, activity.binding.badgeContainer.visibility)
        // The toolbar's badge shows the menus' unread total.
        assertEquals(View.VISIBLE, activity.binding.roomsMenuBadgeView.visibility)
        assertEquals(5, activity.binding.roomsMenuBadgeView.badgeCount)
        activity.onBackPressed()
        activity.binding.subtitleText.performClick()
        val sections = settle(activity, "5") { supportFragmentManager.findFragmentByTag("PririLorFragment")?.view }
        assertTrue(sections.toString(), sections.containsAll(listOf("Streams", "Classwork", "Messages", "5")))
        assertTrue(sections.toString(), "1" !in sections && "2" !in sections)
    }

    @Test
    fun roomsOnlyStartAsksThePrivacyConsentAndGoesOnToTheClasses() {
        // A start in rooms mode (the organization's media is off) shows the consent and keeps it once the start's load
        // has succeeded: the start that follows the sign-in, and a later one whose features were answered before it
        // started (the consent opens before the school's home and the load's success).
        val asked = { activity: MainActivity ->
            assertTrue(await { activity.viewModel.consentEvent.value is SuccessResource<*> })
            settle(activity, "Privacy policy")
            assertEquals(R.id.privacyConsentPathFragment, activity.navController.currentDestination?.id)
        }
        asked(signIn("rooms@lakeside.example", "rooms-pass"))
        val later = Robolectric.buildActivity(MainActivity::class.java).create()
        await { later.get().viewModel.switchState.value == true }
        val activity = later.start().postCreate(null).resume().visible().get()
        asked(activity)
        activity.shownFragment().requireView().button("Accept").performClick()
        // The consent is kept and the start goes on to the classes' stream.
        for (i in 0 until 40) {
            if (activity.navController.currentDestination?.id == R.id.streams_fragment) break
            settle(activity, "Classes")
        }
        assertTrue(activity.viewModel.securePrefs.sharedPreferences.getBoolean("privacy_section_consent", false))
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
    }
}
