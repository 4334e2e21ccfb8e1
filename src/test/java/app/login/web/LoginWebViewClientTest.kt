/*
 * Follows the web sign-in as the WebView client ends it. A redirect URL carrying a guardian's
 * tokens is handed to onPageFinished. The test then runs the main looper until the view model
 * publishes a navigation. The expected result is a move to the terms-of-use screen, with the
 * guardian's user id, ward and the ward's classes already loaded. Loading must also be cleared,
 * the session kept but not yet signed in, and the badges URL stored in secure prefs.
 */
package app.login.web

import app.auth.webSignInRedirect
import analytics.EventTracker
import android.webkit.WebView
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.core.SecurePrefs
import app.core.runMainLooperUntil
import app.network.interceptors.WardIdInterceptor
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import stubs.keystore.AndroidKeyStoreProvider

/** The web sign-in as the app's WebView ends it: the client takes the redirect's tokens, the sign-in's check runs and a guardian is sent to the terms. */
@RunWith(RobolectricTestRunner::class)
class LoginWebViewClientTest {
    @Test
    fun theRedirectsTokensRunTheSignInToTheTerms() = runBlocking {
        // Installed before SecurePrefs is constructed for the repository below.
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        val auth = AuthTokenInterceptor("https://rooms-api.services.platform.example/")
        val ward = WardIdInterceptor()
        // One client, with the ward interceptor first, is shared by the identity and rooms
        // Retrofit instances, so both APIs pass through the same interceptors.
        val client = OkHttpClient.Builder().addInterceptor(ward).addInterceptor(auth).build()
        fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        val repo = AuthRepository(-1, retrofit("https://id.learning.example/").create(AuthApi::class.java), TokenMapper(), auth, SecurePrefs(app))
        val rooms = retrofit("https://rooms-api.services.platform.example/")
        val viewModel = LoginViewModel(app, CoroutineScope(Job()), object : EventTracker { override fun trackEvent(eventName: String, properties: Map<String, Any?>) {} }, repo,
            ClassesRepository(ward, rooms.create(ClassesApi::class.java), ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(app)),
            RoomsInfoRepository(rooms.create(RoomsInfoApi::class.java), ward), FeatureFlags(app), 3, DocumentOptionsMapper())
        // toString turns the built redirect into the URL string that onPageFinished takes.
        val redirect = webSignInRedirect("guardian@sanardo.example").toString()

        // The WebView is a new, empty one; the tokens reach the client only through the URL
        // argument.
        LoginWebViewClient(viewModel).onPageFinished(WebView(app), redirect)

        // Navigation is set asynchronously, so the test waits for it before reading any other
        // state.
        runMainLooperUntil { viewModel.navigation.value != null }
        assertEquals(R.id.termsOfUseFragment, viewModel.navigation.value?.actionId)
        // The check loaded the guardian's ward and the ward's classes (the session is kept); not signed in until the terms are accepted.
        assertEquals("5002", viewModel.roomsInfoRepository.selectedWard.value.id)
        assertEquals(listOf("Biology 1", "Chemistry"), viewModel.classesRepository.classes.value.map { it.name })
        // Three states are checked in one list: loading has ended, the user is not signed in yet
        // and the keep-session flag is set.
        assertEquals(listOf(false, false, true), listOf(viewModel.loading.value, repo.signedIn.value, repo.keepSessionFlag.get()))
        assertEquals("5001", repo.userId.value)
        // The badges URL is read back from secure prefs with a null default, so a missing value
        // fails the comparison.
        assertEquals("https://badges-api.services.platform.example/graphql", repo.securePrefs.getString("badges_url", null))
    }
}
