/*
 * Drives AuthRepository over real OkHttp calls. Tokens from a web sign-in redirect are saved, then
 * login stores the user and the mobile settings, and logout clears them and unregisters the push
 * token. An expired access token is refreshed through the authenticator, and a password sign-in
 * saves either its tokens or nothing. setUp builds a new repository for each test, after
 * installing the keystore provider and before the secure preferences are created.
 */
package app.auth

import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.core.SecurePrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import app.auth.repository.LoginRequest
import app.core.ErrorResource
import app.core.SuccessResource

/** Sign-in with the web redirect's tokens, mobile settings, log out and token refresh, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * One instance is shared by the auth API's client, the main client and the repository.
     */
    private val interceptor = AuthTokenInterceptor("https://rooms-api.services.platform.example/")
    private lateinit var repo: AuthRepository
    // As in the DI: the auth API's client has no authenticator, the main client has.
    private val client by lazy { OkHttpClient.Builder().addInterceptor(interceptor).authenticator(TokenAuthenticator(repo)).build() }

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        val api = Retrofit.Builder().baseUrl("https://id.learning.example/").client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        repo = AuthRepository(-1, api, TokenMapper(), interceptor, SecurePrefs(RuntimeEnvironment.getApplication()))
    }

    /** Signs in on the server's web sign-in and hands its redirect's tokens to the repository. */
    private fun signIn(login: String) {
        val redirect = webSignInRedirect(login)
        // The redirect carries both tokens as query parameters; the !! fails the test at once if
        // either is missing.
        repo.saveAccessToken(redirect.queryParameter("auth._token.branelor")!!)
        repo.saveRefreshToken(redirect.queryParameter("auth._refresh_token.branelor")!!)
    }

    /**
     * Reads the server's device state as text through the authenticated client, so the test can
     * see whether the push token is registered.
     */
    private fun devices(): String = client.newCall(Request.Builder().url("https://localhost/__stub/state").build())
        .execute().use { it.body!!.string() }

    @Test
    fun signInStoresTheUserAndMobileSettingsAndLogOutClearsThem() = runBlocking {
        signIn("guardian@sanardo.example")
        // The push token is set before login; the device list checked below holds it afterwards.
        repo.updateToken("fcm-token-1")
        repo.login("guardian@sanardo.example")

        assertEquals("5001", repo.userId.value)
        assertTrue(repo.currentUser.value.isGuardian() && repo.currentUser.value.pendingTermsOfUse)
        assertEquals(listOf("5001", "Pat", "Rivera"), repo.currentUser.value.run { listOf(id, firstName, lastName) })
        assertEquals("https://badges-api.services.platform.example/graphql", repo.securePrefs.getString("badges_url", null))
        assertEquals("wss://chat-socket.services.platform.example/graphql", repo.securePrefs.getString("graphql_websockets_url", null))
        assertEquals("guardian@sanardo.example", repo.securePrefs.getString("remembered_email", null))
        assertTrue(devices().contains("fcm-token-1"))

        repo.logout()
        // After logout both tokens read back as empty strings, not null, and signedIn is false.
        assertEquals("", repo.getAccessToken())
        assertEquals("", repo.securePrefs.getString("refresh_token", null))
        assertEquals(false, repo.signedIn.value)
        assertTrue(!devices().contains("fcm-token-1"))
    }

    @Test
    fun a401IsRetriedOnceWithARefreshedToken() {
        signIn("student@sanardo.example")
        // Kept so the second request can send a refresh token that has already been used once.
        val staleRefresh = repo.securePrefs.getString("refresh_token", null)
        repo.setAuthToken("expired")
        val subscriptions = Request.Builder().url("https://id.learning.example/api/v1/clients/-1/subscriptions").build()

        // The expired token makes the first attempt fail with 401; the authenticator refreshes and
        // retries, so the caller sees 200 and both tokens have changed.
        client.newCall(subscriptions).execute().use { assertEquals(200, it.code) }
        assertNotEquals("expired", repo.getAccessToken())
        assertNotEquals(staleRefresh, repo.securePrefs.getString("refresh_token", null))

        // A refresh token the server refuses ends the retries: the 401 reaches the caller.
        repo.setAuthToken("expired")
        repo.saveRefreshToken(staleRefresh)
        client.newCall(subscriptions).execute().use { assertEquals(401, it.code) }
    }

    @Test
    fun passwordSignInSavesTheTokensAndAWrongPasswordNothing() = runBlocking {
        // A wrong password emits an error first and sets no user; the empty default below shows
        // that no refresh token was written.
        val refused = LoginRequest(repo, "guardian@sanardo.example", "wrong", 0).flow.first()
        assertTrue(refused is ErrorResource && repo.userId.value == null)
        assertEquals("", repo.securePrefs.getString("refresh_token", ""))

        val result = LoginRequest(repo, "guardian@sanardo.example", "guardian-pass", 0).flow.first()
        assertTrue(result is SuccessResource)
        assertEquals("5001", repo.userId.value)
        assertTrue(repo.securePrefs.getString("refresh_token", "").isNotEmpty())
    }
}
