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
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.URL
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.encodeUtf8
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.keystore.AndroidKeyStoreProvider

/** Badge counts, their reset and the pushed update, against the replacement server's badges API. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {
    private val user = "5002"
    private val client = "urn:branelor:global:sso:client:3963"
    private val mapper = DocumentOptionsMapper()
    private val http = OkHttpClient()
    private lateinit var url: String
    private lateinit var apollo: ApolloClient

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        val prefs = SecurePrefs(RuntimeEnvironment.getApplication())
        prefs.setString("badges_url", "https://badges-api.services.platform.example/graphql")
        url = prefs.getStringOrEmpty("badges_url", "")
        // As the DI builds it: the client with the AppSync auth interceptor, held by g_2.
        val auth = AuthRepository(3963, Retrofit.Builder().baseUrl("https://platform.example/api/").build().create(AuthApi::class.java),
            TokenMapper(), AuthTokenInterceptor(""), prefs)
        apollo = g_2(javax.inject.Provider { url }, OkHttpClient.Builder().addInterceptor(AppSyncAuthInterceptor(auth)).build(), auth).r()
    }

    private fun badges(): List<Badge> = runBlocking {
        mapper.toBadges(apollo.query(GetUserBadgesQuery(user, client)).await().data?.userBadges?.badges)
    }

    @Test
    fun countsComeFromTheServerAndAResetClearsOne() = runBlocking {
        assertTrue(Badge(3, "7001", BadgeType.MESSAGES) in badges())

        val reset = apollo.mutate(ResetBadgeCountMutation(user, client, "7001", "messages")).await().data?.resetBadgeCount
        assertEquals("messages", reset?.badgeType)
        assertTrue(Badge(0, "7001", BadgeType.MESSAGES) in badges())
        assertTrue(Badge(4, "7002", BadgeType.CLASSWORK) in badges())
    }

    @Test
    fun anOpenSubscriptionReceivesTheReset() = runBlocking {
        val frames = LinkedBlockingQueue<String>()
        val socket = http.newWebSocket(Request.Builder().url(url.replace("http", "ws")).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
        })
        socket.send(Gson().toJson(SubscriptionInit()))
        assertTrue(frames.poll(10, TimeUnit.SECONDS)!!.contains("connection_ack"))
        val id = UUID.randomUUID()
        socket.send(mapper.toSubscriptionCommand(client, user, "3.23.0", URL(url).host, id))
        assertTrue(frames.poll(10, TimeUnit.SECONDS)!!.contains("start_ack"))

        apollo.mutate(ResetBadgeCountMutation(user, client, "7001", "stream")).await()
        val update = JsonParser.parseString(frames.poll(10, TimeUnit.SECONDS)).asJsonObject
            .getAsJsonObject("payload").getAsJsonObject("data").getAsJsonObject("onUpdateUserBadges")
        assertEquals("stream", update.get("badge_type").asString)
        assertTrue(Badge(0, "7001", BadgeType.STREAM) in mapper.toBadges(update.get("badges").asString))
        // The controller's disconnect ends the subscription.
        socket.send(Gson().toJson(BadgeSubscriptionDisconnectCommand(id = id.toString())))
        assertTrue(frames.poll(10, TimeUnit.SECONDS)!!.contains("complete"))
        socket.close(1000, null)
        Unit
    }

    @Test
    fun mappingRules() {
        // No badges map to none; a type missing from a class's counts is 0.
        assertTrue(mapper.toBadges(null).isEmpty())
        assertEquals(
            listOf(Badge(0, "9", BadgeType.STREAM), Badge(4, "9", BadgeType.CLASSWORK), Badge(0, "9", BadgeType.MESSAGES)),
            mapper.toBadges("""{"9":{"classwork":4}}"""),
        )
        // A user without badges reads as null data; a reset answer missing a required field fails.
        assertNull(GetUserBadgesQuery(user, client).parse("""{"data":{"getUserBadges":null}}""".encodeUtf8()).data?.userBadges)
        val broken = """{"data":{"resetBadgeCount":{"__typename":"UserBadges","badge_type":"stream","client_id":"c","user_id":"u"}}}"""
        assertTrue(runCatching { ResetBadgeCountMutation(user, client, "7001", "stream").parse(broken.encodeUtf8()) }.isFailure)
    }
}
