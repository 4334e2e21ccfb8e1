/*
 * Builds the badge controller from the parts the DI uses: secure preferences holding the badges
 * URL, an auth repository with a set user id, and a client signed by AppSyncAuthInterceptor. The
 * first test checks that a reset sent through subscribe comes back both as the pushed update and
 * in the badge list. The second feeds raw socket frames to DocumentOptionsMapper.toBadge to pin
 * how a frame maps to a badge.
 */
package app.badges

import androidx.fragment.app.g_2
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.badges2.Badge
import app.badges2.BadgeType
import app.core.SecurePrefs
import app.network.auth.AppSyncAuthInterceptor
import app.workdb.BrandRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.keystore.AndroidKeyStoreProvider
import javax.inject.Provider

/** The badge controller, built as the DI builds it, listens on the badges socket and takes a pushed reset. */
@RunWith(RobolectricTestRunner::class)
class BadgeControllerTest {

    @Test
    fun aResetIsPushedToTheController() = runBlocking {
        AndroidKeyStoreProvider.install()
        val prefs = SecurePrefs(RuntimeEnvironment.getApplication())
        prefs.setString("badges_url", "https://badges-api.services.platform.example/graphql")
        // Read back through the same preferences, so both providers hand out the stored value.
        val url = prefs.getStringOrEmpty("badges_url", "")
        val auth = AuthRepository(3963, Retrofit.Builder().baseUrl("https://platform.example/api/").build().create(AuthApi::class.java),
            TokenMapper(), AuthTokenInterceptor(""), prefs)
        // The user id is set directly; no sign-in happens in this test.
        auth.userId.value = "5002"
        val client = OkHttpClient.Builder().addInterceptor(AppSyncAuthInterceptor(auth)).build()
        val controller = BadgeController(BadgeSocketRepository(3963, g_2(Provider { url }, client, auth), BrandRepository(Provider { url }, client), auth, DocumentOptionsMapper()))
        // SupervisorJob keeps a failing child from cancelling its siblings, and IO runs the socket
        // work off the runBlocking thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Kept as a Job so the end of the listening can be awaited below.
        val listening = scope.launch { SubscribeCoroutine(controller)(this) }

        withTimeout(15_000) {
            // Reset until the push arrives: the subscription may not have started at the first reset.
            while (controller.badgeUpdates.value == null) {
                controller.subscribe("7001", "classwork", scope)
                delay(300)
            }
        }
        // The reset arrives as a count of 0 for the class and type it named, and it is merged into
        // the list beside other classes' badges such as 7002.
        assertEquals(Badge(0, "7001", BadgeType.CLASSWORK), controller.badgeUpdates.value)
        assertTrue(Badge(0, "7001", BadgeType.CLASSWORK) in controller.badges.value)
        assertTrue(controller.badges.value.any { it.classId == "7002" })

        // Unsubscribing closes the socket, which ends the listening.
        controller.unsubscribe()
        withTimeout(10_000) { listening.join() }
        // The subscription reference is cleared once the socket has closed.
        assertNull((controller.repository as BadgeSocketRepository).activeSubscription)
        scope.cancel()
    }

    @Test
    fun aPushMapsToTheBadgeItNames() {
        // The badges field is JSON text inside the frame, keyed by class id and then by badge
        // type, for example class 9 with 2 messages.
        fun push(cls: String, type: String = "messages") = """{"data":{"onUpdateUserBadges":{"badge_type":"$type","badges":"{\"9\":{\"messages\":2}}","class_id":"$cls"}}}"""
        assertEquals(Badge(2, "9", BadgeType.MESSAGES), DocumentOptionsMapper().toBadge(push("9")))
        // A type missing from the class's counts is 0.
        assertEquals(Badge(0, "9", BadgeType.STREAM), DocumentOptionsMapper().toBadge(push("9", "stream")))
        // A class missing from the counts names no badge; a frame without data fails (the repository skips it).
        assertNull(DocumentOptionsMapper().toBadge(push("8")))
        assertTrue(runCatching { DocumentOptionsMapper().toBadge("{}") }.isFailure)
    }
}
