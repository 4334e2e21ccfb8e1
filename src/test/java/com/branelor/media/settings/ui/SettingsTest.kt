/*
 * Tests the time zone list and the chat e-mail switch against a user who is signed in before each
 * test. signIn logs in through AuthApi and saves the returned tokens into a shared AuthRepository,
 * which every view model here is built on. The time zone test loads the zones and toggles a pick
 * through a bound row. It saves the pick from the list screen, then confirms it in the server's
 * state JSON for user 5004. The switch test sets the setting on the server and fetches it, then
 * watches the view model follow. The mapping test feeds resources straight to
 * TimezoneListStateLambda.
 */
package com.branelor.media.settings.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.core.ErrorResource
import app.core.SecurePrefs
import app.core.runMainLooperUntil
import app.core.SuccessResource
import app.notifications3.TimezoneListStateLambda
import app.settings.databinding.MessagesNotificationsBinding
import app.settings.databinding.TimezoneItemBinding
import app.settings.databinding.TimezoneListBinding
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.TimeZoneItem
import com.branelor.sanardo.R
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import timezone.TimeZoneUI

/** The time zone and chat e-mail settings of a signed-in user against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter builds a new themed inflater on each access.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Branelor))
    /**
     * `auth` is set in signIn, which runs before each test.
     */
    private lateinit var auth: AuthRepository

    @Before
    fun signIn() {
        AndroidKeyStoreProvider.install()
        // As the DI builds it (SwitchingProvider2 8, 10, 11): the auth base URL, the token interceptor.
        val interceptor = AuthTokenInterceptor("https://rooms-api.services.platform.example/")
        // The same interceptor instance goes into this client and into the repository below.
        val api = Retrofit.Builder().baseUrl("https://id.learning.example/").addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build()).build().create(AuthApi::class.java)
        auth = AuthRepository(-1, api, TokenMapper(), interceptor, SecurePrefs(app))
        // Retrofit's body() is null for an unsuccessful response, so a failed login stops the
        // setup here.
        val tokens = runBlocking { api.login(LoginUserDTO("student2@sanardo.example", "student2-pass")).body()!! }
        // The login's idToken is stored as the access token. Both `!!` calls fail the setup if the
        // response lacks that token.
        auth.saveAccessToken(tokens.idToken!!)
        auth.saveRefreshToken(tokens.refreshToken!!)
    }

    /** Runs the main looper (viewModelScope) until [done] holds. */
    private fun await(done: () -> Boolean) {
        runMainLooperUntil(10_000, done)
        // The condition is asserted once more, however the loop ended, so a wait that runs out
        // fails here instead of passing silently.
        assertTrue(done())
    }

    @Test
    fun timeZonesLoadAndTheChosenOneIsSaved() {
        val model = TimezoneListViewModel(auth)
        await { model.itemList.value.isNotEmpty() }
        val zones = model.itemList.value
        // The expected values are compared in list order, so zones[1] must be this exact entry.
        assertEquals(TimeZoneUI("Central Time (US & Canada)", -21600, true), zones[1])
        // A tap on a row picks it, a second tap drops it; the save button sends the pick.
        val row = TimezoneItemBinding(inflater.inflate(R.layout.timezone_list_item, null))
        row.viewModel = model
        row.item = zones[3]
        row.executePendingBindings()
        assertEquals("Pacific Time (US & Canada)", row.timezoneText.text.toString())
        // Each tap changes the selection through the view model's scope. That is why each tap is
        // followed by an await that runs the main looper, and the three taps check select,
        // deselect and select again.
        row.timezoneText.performClick()
        await { model.selection.value == listOf(zones[3]) }
        row.timezoneText.performClick()
        await { model.selection.value!!.isEmpty() }
        row.timezoneText.performClick()
        await { model.selection.value == listOf(zones[3]) }
        val screen = TimezoneListBinding(inflater.inflate(R.layout.timezone_list_fragment, null))
        screen.viewModel = model
        screen.executePendingBindings()
        // The save button sends the current selection, which is zones[3] after the three taps.
        screen.saveButton.performClick()
        await { auth.timeZone.value == "Pacific Time (US & Canada)" }
        // A plain OkHttpClient without the auth interceptor reads the server's state directly, so
        // this check does not depend on the repository.
        val state = OkHttpClient().newCall(Request.Builder().url("https://localhost/__stub/state").build()).execute().body!!.string()
        // first throws NoSuchElementException if no user has id 5004.
        val user = JsonParser.parseString(state).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "5004" }
        assertEquals("Pacific Time (US & Canada)", user["time_zone"].asString)
    }

    @Test
    fun theChatEmailSwitchFollowsTheServer() = runBlocking {
        // first() collects only the first value the update flow emits.
        auth.updateEmailNotifications(true).first()
        // The settings are fetched before the view model is built, so it starts from the server's
        // current value. The switch is asserted checked right after the first binding.
        auth.fetchServiceSettings()
        val model = MessagesNotificationsViewModel(auth)
        val screen = MessagesNotificationsBinding(inflater.inflate(R.layout.messages_notifications_fragment, null))
        screen.viewModel = model
        screen.executePendingBindings()
        assertTrue(screen.switchView.isChecked)
        auth.updateEmailNotifications(false).first()
        auth.fetchServiceSettings()
        // After the server value turns false and is fetched again, the test waits for the view
        // model's flow to drop to false.
        await { !model.roomsChatEmailEnabled.value }
    }

    @Test
    fun timeZoneMapping() {
        val model = TimezoneListViewModel(auth)
        val lambda = TimezoneListStateLambda(model)
        // Missing fields become "", 0 and false; a failure keeps the list; a success without data empties it.
        lambda.invokeSuspend(SuccessResource(listOf(TimeZoneItem(), TimeZoneItem("UTC", 0, false))))
        assertEquals(listOf(TimeZoneUI("", 0, false), TimeZoneUI("UTC", 0, false)), model.itemList.value)
        // An error resource with null data leaves the two entries from the last success in place.
        lambda.invokeSuspend(ErrorResource<List<TimeZoneItem>>(null, "down", 500))
        assertEquals(2, model.itemList.value.size)
        // A success whose data is null empties the list.
        lambda.invokeSuspend(SuccessResource<List<TimeZoneItem>>(null))
        assertFalse(model.itemList.value.isNotEmpty())
    }
}
