package app.start

import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.SuccessResource
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sanardo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.branelor.app.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import app.core.ErrorResource
import app.home.sections.Notification2

/**
 * The shell's menus, driven as a user drives them from the default school's home (signed out):
 * the toolbar's subtitle opens the schools menu, its title the sections menu, whose gear opens
 * the settings.
 */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Test
    fun schoolsMenuListsTheSchoolsAndOpensTheChosenOne() {
        val activity = start()
        activity.binding.subtitleText.performClick()
        val listed = settle(activity, "Riverbend High School")
        assertTrue(listed.toString(), listed.containsAll(listOf("Maple Grove Elementary", "Riverbend High School")))
        assertTrue(click(activity.window.decorView, "Riverbend High School"))
        val shown = settle(activity, "Riverbend High School")
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals(4102L, activity.viewModel.schoolManager.currentSchoolState.value?.id)
        assertTrue(shown.toString(), "Riverbend High School" in shown && "Maple Grove Elementary" !in shown)
    }

    @Test
    fun sectionsMenuListsTheSectionsAndOpensOne() {
        val activity = start()
        activity.binding.titleText.performClick()
        val listed = settle(activity, "Athletics")
        // The school has the combined feed on: its "Feed" row comes after Home.
        assertTrue(listed.toString(), listed.containsAll(listOf("Home", "Feed", "Live Feed", "News", "Events", "Athletics")))
        assertTrue(click(activity.window.decorView, "Athletics"))
        val shown = settle(activity, "Sanardo North")
        assertEquals(R.id.athleticsFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.any { "Sanardo North" in it })
    }

    @Test
    fun notificationGroupsAreListedAndATurnedOnGroupIsKept() {
        // Groups are turned on under the phone's push registration: the first start stores the
        // phone, the push service then hands it a token, and the next start registers it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        start()
        Robolectric.setupService(BlackHatFirebaseMessagingService::class.java).onNewToken("fcm-phone-1")
        Thread.sleep(1000)
        val activity = start().apply { openSettings() }
        val screen = activity.openNotificationSettings()
        val vm = screen.notificationsViewModel
        // The groups the screen's groups dialog lists: the school's, synced from the server (a sync may
        // be storing them anew while they are read).
        fun syncedGroups(): List<Notification2> {
            var groups = runBlocking { vm.loadNotificationGroups() }
            for (i in 0 until 40) {
                if (groups.isNotEmpty() && (vm.schoolIdLiveData.value ?: 0L) != 0L) break
                Thread.sleep(250); ShadowLooper.idleMainLooper()
                groups = runBlocking { vm.loadNotificationGroups() }
            }
            return groups
        }
        val groups = syncedGroups()
        assertEquals(listOf("District News", "Emergency Alerts", "Athletics"), groups.map { it.notificationName })
        // With notifications on, the groups card opens the groups sheet; a group checked there and
        // saved is turned on.
        screen.binding.switchView.performClick()
        val sheet = { screen.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as DialogFragment? }
        val listed = settle(activity, "Emergency Alerts") { sheet()?.dialog?.window?.decorView }
        assertTrue(listed.toString(), listed.containsAll(listOf("District News", "Emergency Alerts", "Athletics")))
        assertTrue(pickInSheet(sheet, "Emergency Alerts", "Save"))
        assertEquals(listOf(false, true, false), syncedGroups().map { it.isChecked })
        // Unchecked there for another group and saved, it is turned off.
        screen.binding.switchView.performClick()
        settle(activity, "Emergency Alerts") { sheet()?.dialog?.window?.decorView }
        assertTrue(click(sheet()!!.dialog!!.window!!.decorView, "Emergency Alerts"))
        assertTrue(pickInSheet(sheet, "Athletics", "Save"))
        assertEquals(listOf(false, false, true), syncedGroups().map { it.isChecked })
        // A group listed both on and off sends nothing; a group the server does not know fails.
        assertEquals(SuccessResource(0), runBlocking { vm.updateSubscriptions(listOf(groups[0]), listOf(groups[0])) })
        val unknown = runBlocking { vm.updateSubscriptions(emptyList(), listOf(Notification2(99L, "No Such Group", false, 3963L))) }
        assertTrue(unknown is ErrorResource<*> && unknown.data == R.string.form_error)
        // The main screen's groups sheet turns a group on under the same phone's registration.
        assertEquals(SuccessResource(R.string.success_notifications_subscription),
            runBlocking { activity.viewModel.updateSubscriptions(emptyList(), listOf(groups[0]), false) })
        assertEquals(listOf(true, false, true), syncedGroups().map { it.isChecked })
    }

    @Test
    fun signedInSettingsStoreTheLanguagePickedAndSignOut() {
        val activity = openSignedInSettings()
        val signedIn = settle(activity, "Sign out") { shownFragment().view }
        assertTrue(signedIn.toString(), signedIn.containsAll(listOf("Language", "My Schools", "Sign out")))
        // The language row opens the picker over the supported languages; a row picks one and the
        // done bar's Save confirms it: the settings store it and their card shows it.
        val settings = activity.shownFragment() as SettingsFragment
        assertTrue(click(settings.requireView(), "Language"))
        val picker = { settings.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as DialogFragment? }
        val languages = settle(activity, "Español") { picker()?.dialog?.window?.decorView }
        assertTrue(languages.toString(), languages.containsAll(listOf("Default language", "English", "Español")))
        assertTrue(click(picker()!!.dialog!!.window!!.decorView, "Español"))
        ShadowLooper.idleMainLooper()
        assertTrue(click(picker()!!.dialog!!.window!!.decorView, "Save"))
        val picked = settle(activity, "Español") { settings.view }
        assertTrue(picked.toString(), "Español" in picked)
        assertEquals("es", settings.settingsViewModel.organizationRepository.languageCode.value)
        // Once stored, the picker closes.
        assertTrue(awaitClosed(picker))
        // Signed out, the settings hide the signed-in rows and the sign-out button.
        assertTrue(click(activity.shownFragment().requireView(), "Sign out"))
        var shown = signedIn
        for (i in 0 until 40) {
            if ("Sign out" !in shown) break
            Thread.sleep(250); ShadowLooper.idleMainLooper()
            shown = visibleTexts(activity.shownFragment().requireView())
        }
        assertTrue(shown.toString(), listOf("Sign out", "Language", "Scheduled messages").none { it in shown } && "Terms of use" in shown)
    }

    @Test
    fun signedInSettingsStoreTheSchoolsPicked() {
        val activity = openSignedInSettings()
        settle(activity, "My Schools") { shownFragment().view }
        // "My Schools" opens the picker over the server's schools, all checked; unchecking one and
        // saving keeps the other subscribed only (SettingsCallback 5, updateSchools).
        val settings = activity.shownFragment() as SettingsFragment
        assertTrue(click(settings.requireView(), "My Schools"))
        val picker = { settings.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as DialogFragment? }
        val schools = settle(activity, "Riverbend High School") { picker()?.dialog?.window?.decorView }
        assertTrue(schools.toString(), schools.containsAll(listOf("Maple Grove Elementary", "Riverbend High School")))
        assertTrue(click(picker()!!.dialog!!.window!!.decorView, "Maple Grove Elementary"))
        ShadowLooper.idleMainLooper()
        assertTrue(click(picker()!!.dialog!!.window!!.decorView, "Save"))
        val selected = { settings.settingsViewModel.schoolsLiveData.value.orEmpty().filter { it.isSelected }.map { it.name } }
        for (i in 0 until 40) {
            if (selected() == listOf("Riverbend High School")) break
            Thread.sleep(250); ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("Riverbend High School"), selected())
        assertTrue(awaitClosed(picker))
    }
}
