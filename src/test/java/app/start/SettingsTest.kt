package app.start

import androidx.fragment.app.DialogFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.sanardo.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The settings' jobs as a signed-in user runs them from the start: the settings' notifications
 * card, its chat notifications screen (time zone, chat e-mail switch), and the settings' rows.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** The signed-in student as the replacement server holds it now. */
    private fun serverUser(): JsonObject {
        val state = OkHttpClient().newCall(Request.Builder().url("https://localhost/__stub/state").build()).execute().body!!.string()
        return JsonParser.parseString(state).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }
            .first { it["email"].asString == "student@sanardo.example" }
    }

    /** Waits (running the program) until [done] holds, for up to 10 s. */
    private fun await(done: () -> Boolean): Boolean {
        for (i in 0 until 40) {
            if (done()) return true
            Thread.sleep(250); ShadowLooper.idleMainLooper()
        }
        return done()
    }

    /** From the signed-in settings, the notifications card, then its chat notifications card. */
    private fun openChatNotifications(): Pair<MainActivity, MessagesNotificationsFragment> {
        val activity = openSignedInSettings()
        activity.openNotificationSettings().binding.messagesCard.performClick()
        settle(activity, "")
        assertEquals(R.id.messagesNotificationsFragment, activity.navController.currentDestination?.id)
        return activity to activity.shownFragment() as MessagesNotificationsFragment
    }

    @Test
    fun theTimeZonePickedIsSavedOnTheServer() {
        val (activity, messages) = openChatNotifications()
        // The card shows the user's time zone as the sign-in took it from the server, before any pick.
        val signedIn = serverUser()["time_zone"].asString
        assertTrue(signedIn in settle(activity, signedIn) { shownFragment().view })
        // The time-zone card opens the server's zones; a row picks one, Save sends it and goes back.
        messages.binding.messagesCard.performClick()
        val zones = settle(activity, "Pacific Time (US & Canada)") { shownFragment().view }
        assertEquals(R.id.timezoneListFragment, activity.navController.currentDestination?.id)
        assertTrue(zones.toString(), zones.containsAll(listOf("Eastern Time (US & Canada)", "Pacific Time (US & Canada)")))
        val list = activity.shownFragment() as TimezoneListFragment
        assertTrue(click(list.requireView(), "Pacific Time (US & Canada)"))
        settle(activity, "")
        list.binding.saveButton.performClick()
        val shown = settle(activity, "Pacific Time (US & Canada)") { (shownFragment() as? MessagesNotificationsFragment)?.view }
        assertEquals(R.id.messagesNotificationsFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Pacific Time (US & Canada)" in shown)
        assertEquals("Pacific Time (US & Canada)", serverUser()["time_zone"].asString)
    }

    @Test
    fun theChatEmailSwitchIsSavedOnTheServer() {
        val (activity, messages) = openChatNotifications()
        val switch = messages.binding.switchView
        val before = switch.isChecked
        switch.performClick()
        fun saved() = serverUser().getAsJsonArray("subscriptions")?.map { it.asJsonObject }
            ?.firstOrNull { it["service"].asString == "rooms-chat" && it["channel"].asString == "email" }?.get("enabled")?.asBoolean
        assertTrue(await { saved() == !before })
        settle(activity, "")
        assertEquals(!before, switch.isChecked)
    }

    @Test
    fun theDefaultSchoolPickedOpensAtTheNextStart() {
        val activity = openSignedInSettings()
        settle(activity, "Default organization") { shownFragment().view }
        // The default organization row opens the picker over the schools; the one saved opens at
        // the next start.
        val settings = activity.shownFragment() as SettingsFragment
        assertTrue(click(settings.requireView(), "Default organization"))
        val picker = { settings.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as DialogFragment? }
        val schools = settle(activity, "Riverbend High School") { picker()?.dialog?.window?.decorView }
        assertTrue(schools.toString(), schools.containsAll(listOf("Maple Grove Elementary", "Riverbend High School")))
        assertTrue(pickInSheet(picker, "Riverbend High School", "Save"))
        // The default school row names the school saved (Maple Grove stays current).
        settle(activity, "Riverbend High School") { settings.view }
        assertEquals("Riverbend High School", settings.binding.defaultSchoolValue.text.toString())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signed in, the start shows the class stream under the mode switch, which names the school.
        val shown = settle(again, "riverbend-high")
        assertEquals(4102L, again.viewModel.schoolManager.currentSchoolState.value?.id)
        assertTrue(shown.toString(), "riverbend-high" in shown)
    }

    @Test
    fun theSignedInSettingsScheduledMessagesRowOpensTheClassMessages() {
        val activity = openSignedInSettings()
        val rows = settle(activity, "Scheduled messages") { shownFragment().view }
        // The change link, academics and discussions have no screen: their rows are out; events
        // are the media graph's.
        assertTrue(rows.toString(), "Scheduled messages" in rows && listOf("Change", "Academics", "Discussions", "Events").none { it in rows })
        assertTrue(click(activity.shownFragment().requireView(), "Scheduled messages"))
        val shown = settle(activity, "Group chat")
        assertEquals(R.id.messagesFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Group chat" in shown)
    }

    @Test
    fun theSettingsEventsRowOpensTheSchoolEvents() {
        val activity = start().apply { openSettings() }
        val rows = settle(activity, "Events") { shownFragment().view }
        assertTrue(rows.toString(), "Events" in rows && "Scheduled messages" !in rows)
        assertTrue(click(activity.shownFragment().requireView(), "Events"))
        // The events screen: its calendar over the list.
        val shown = settle(activity, "Sun")
        assertEquals(R.id.eventsFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Events", "Sun", "Sat")))
    }
}
