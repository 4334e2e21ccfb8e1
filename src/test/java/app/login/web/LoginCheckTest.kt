/*
 * Builds a real login view model over the app's repositories and checks two outcomes of its
 * sign-in check. A token for the login is saved before each check. A staff login must leave the
 * staff error message and an empty rooms role. A student login submitted with remember-me set must
 * end signed in and report success. It must also keep the e-mail in secure prefs under the
 * remembered key and set no navigation. Each login gets its own interceptors, client and
 * repositories from one builder.
 */
package app.login.web

import analytics.EventTracker
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth.webSignInToken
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import stubs.keystore.AndroidKeyStoreProvider

/** The sign-in's check after the web redirect: staff refused, a submitted sign-in with the terms accepted signed in. */
@RunWith(RobolectricTestRunner::class)
class LoginCheckTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The keystore stub is installed before any SecurePrefs is created here; one OkHttp client,
     * with the ward interceptor ahead of the auth interceptor, serves both Retrofit instances.
     */
    private fun signedIn(login: String): LoginViewModel {
        AndroidKeyStoreProvider.install()
        val auth = AuthTokenInterceptor("https://rooms-api.services.platform.example/")
        val ward = WardIdInterceptor()
        val client = OkHttpClient.Builder().addInterceptor(ward).addInterceptor(auth).build()
        fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        val repo = AuthRepository(-1, retrofit("https://id.learning.example/").create(AuthApi::class.java), TokenMapper(), auth, SecurePrefs(app))
        // The saved token is built for the given login, so the check that follows runs as that
        // user.
        repo.saveAccessToken(webSignInToken(login))
        val rooms = retrofit("https://rooms-api.services.platform.example/")
        return LoginViewModel(app, CoroutineScope(Job()), object : EventTracker { override fun trackEvent(eventName: String, properties: Map<String, Any?>) {} }, repo,
            ClassesRepository(ward, rooms.create(ClassesApi::class.java), ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(app)),
            RoomsInfoRepository(rooms.create(RoomsInfoApi::class.java), ward), FeatureFlags(app), 3, DocumentOptionsMapper())
    }

    @Test
    fun staffIsRefusedAndASubmittedLoginWithTermsAcceptedIsSignedIn() = runBlocking {
        val staff = signedIn("teacher@sanardo.example")
        // Called with an empty string; the assertions read only the resulting error message and
        // the current user's rooms role.
        staff.checkLogin("")
        assertEquals(app.getString(R.string.staff_error_message), staff.errorMessage.value)
        assertEquals("", staff.authRepository.currentUser.value.roomsRole)

        val student = signedIn("student@sanardo.example")
        student.authRepository.rememberMe.value = true
        student.submitLogin("student@sanardo.example")
        // The submission finishes asynchronously, so the main looper is run until success turns
        // true before any state is read.
        runMainLooperUntil { student.success.value == true }
        assertTrue(student.authRepository.signedIn.value)
        assertEquals(true, student.success.value)
        assertEquals("student@sanardo.example", student.authRepository.securePrefs.getString("remembered_email", ""))
        // A null navigation shows that this sign-in ends without sending the user on to another
        // screen.
        assertEquals(null, student.navigation.value)
    }
}
