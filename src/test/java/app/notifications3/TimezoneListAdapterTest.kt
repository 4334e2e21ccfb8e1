/*
 * Checks that the time-zone list adapter, built over a view model backed by a real auth
 * repository, applies a second list diffed against the first. The commit callback of submitList
 * sets a flag. The main looper is run until the flag is set, for at most 10 seconds, before the
 * adapter's current list is compared.
 */
package app.notifications3

import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.core.SecurePrefs
import app.core.runMainLooperUntil
import com.branelor.media.settings.ui.TimezoneListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import timezone.TimeZoneUI

/** The time-zone list diffs its rows as TimeZoneUI (NotificationDiffCallback 11): an update lands. */
@RunWith(RobolectricTestRunner::class)
class TimezoneListAdapterTest {

    @Test
    fun aListUpdateDiffsTimeZoneRows() {
        // Installed before the SecurePrefs that the auth repository is given.
        AndroidKeyStoreProvider.install()
        val interceptor = AuthTokenInterceptor("https://rooms-api.services.platform.example/")
        val api = Retrofit.Builder().baseUrl("https://id.learning.example/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        val auth = AuthRepository(-1, api, TokenMapper(), interceptor, SecurePrefs(RuntimeEnvironment.getApplication()))
        val adapter = TimezoneListAdapter(TimezoneListViewModel(auth))
        val utc = TimeZoneUI("UTC", 0, true)
        val central = TimeZoneUI("Central Time (US & Canada)", -21600, true)
        adapter.submitList(listOf(utc))
        // the second list is diffed against the first on the differ's thread; a wrong mode throws there
        var committed = false
        // central is inserted ahead of utc, so the diff has both an insertion and an unchanged row
        // to compare.
        adapter.submitList(listOf(central, utc)) { committed = true }
        runMainLooperUntil(10_000) { committed }
        assertEquals(listOf(central, utc), adapter.currentList)
    }
}
