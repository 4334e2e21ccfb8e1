/*
 * Checks that settings' notifications screen hides the groups switch until the view model reports
 * the card visible, then shows it, and that a click on the messages card publishes navigation to
 * the chat e-mail settings. viewModel() builds an in-memory database with one device row and three
 * repositories on a shared SecurePrefs. It starts observing schoolIdLiveData, refreshes the school
 * app and waits for a non-zero school id. The test then binds the view model into the inflated
 * layout, waits for cardVisible and rebinds. Only then does it check visibility and the click.
 */
package com.branelor.media.settings.ui

import androidx.room.Room
import app.cache.entity.NotificationDeviceEntity
import app.core.SecurePrefs
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.settings.databinding.NotificationsBinding
import navigation.NavigationEvent
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.remote.NotificationsDeviceApi
import app.notifications.repository.DeviceMapper
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import com.branelor.db.BlackHatDb
import com.branelor.sanardo.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** Settings' notifications screen: the groups card shows once groups are synced; the chat e-mail settings open from it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The order of the steps matters. The key store comes first, then the database and the seeded
     * row, then the observer, and last the refresh, because the wait at the end reads a value that
     * only an observed LiveData fills.
     */
    private fun viewModel(): NotificationsViewModel {
        AndroidKeyStoreProvider.install()
        val retrofit = Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create()).build()
        // allowMainThreadQueries lets DAO calls made straight from the test thread run without
        // Room's main-thread check, since Robolectric runs tests on the main thread.
        val db = Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).allowMainThreadQueries().build()
        val prefs = SecurePrefs(app)
        val devices = NotificationsRepository(retrofit.create(NotificationsDeviceApi::class.java), db.deviceDao(), DeviceMapper(), prefs, DocumentOptionsMapper(), CoroutineScope(Job()))
        // The device row is stored before refreshSchoolApp runs below, so the refresh starts with
        // one stored device.
        runBlocking { db.deviceDao().insert(NotificationDeviceEntity(1, 0, true, "phone-1", "1144CA", "token-1", false)) }
        val schools = SchoolsRepository(retrofit.create(SecondaryOrgsApi::class.java), db.filterDao(), SchoolMapper(),
            UrlParamInterceptor(), prefs, WardIdInterceptor(), 3963L)
        val groups = NotificationGroupRepository(retrofit.create(NotificationsApi::class.java), db.notificationGroupDao(), ListMapper(), 3963L)
        val vm = NotificationsViewModel(groups, devices, schools, NotificationFilter(23), prefs)
        // The empty observer keeps schoolIdLiveData active, so the loop below can read a value
        // from it.
        vm.schoolIdLiveData.observeForever {}
        // first() waits for the refresh flow's first value only and then stops collecting.
        runBlocking { devices.refreshSchoolApp().first() }
        val deadline = System.currentTimeMillis() + 10_000
        // A null value counts as 0, so the loop waits for a real non-zero id or for 10 s. It
        // returns the view model either way, without an assert of its own.
        while ((vm.schoolIdLiveData.value ?: 0L) == 0L && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return vm
    }

    @Test
    fun theScreenShowsTheGroupsCardOnceGroupsAreSyncedAndOpensTheChatEmailSettings() {
        val vm = viewModel()
        // The ContextThemeWrapper gives the inflated layout the app theme, so theme attributes in
        // it resolve.
        val screen = NotificationsBinding(LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Branelor)).inflate(R.layout.notifications_settings_fragment, null))
        screen.viewModel = vm
        screen.executePendingBindings()
        // This check runs before cardVisible has an observer.
        assertEquals(View.GONE, screen.switchView.visibility)
        vm.cardVisible.observeForever {}
        val deadline = System.currentTimeMillis() + 10_000
        // The check `!= true` keeps waiting while the value is still null as well as while it is
        // false.
        while (vm.cardVisible.value != true && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // invalidateAll followed by executePendingBindings re-evaluates every binding expression,
        // so the new cardVisible value reaches switchView.
        screen.invalidateAll()
        screen.executePendingBindings()
        assertEquals(View.VISIBLE, screen.switchView.visibility)
        screen.messagesCard.performClick()
        // The click must publish the event synchronously. The `!!` fails the test with an
        // exception if no event was set.
        val event = vm.navigationEvent.value!!.data as NavigationEvent
        assertEquals(R.id.action_notificationsFragment_to_messagesNotificationsFragment, event.directions.actionId)
    }
}
