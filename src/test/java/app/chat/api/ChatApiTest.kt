package app.chat.api

import app.auth.webSignInToken
import app.auth.repository.AuthTokenInterceptor
import app.core.SecurePrefs
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import com.branelor.badges.remote.models.SubscriptionInit
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO.MonitorIDsDTO
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import subscription.MessageType

/** A thread's messages load from the chat API, and a sent message is kept and pushed to the thread's socket. */
@RunWith(RobolectricTestRunner::class)
class ChatApiTest {
    private val thread = "64b0c0a1e4b0a1b2c3d4e501"

    @Test
    fun messagesLoadAndASentMessageReachesTheSocket() = runBlocking {
        AndroidKeyStoreProvider.install()
        // The addresses as AuthRepository.fetchFeatures stores them from the mobile settings.
        val prefs = SecurePrefs(RuntimeEnvironment.getApplication())
        prefs.setString("chat_url", "https://lms-chat-api.services.platform.example/")
        prefs.setString("graphql_websockets_url", "wss://chat-socket.services.platform.example/graphql")
        val token = webSignInToken("student@sanardo.example")
        // The chat client as the DI builds it: the signed-in client with the ward and URL parameter interceptors.
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = token })
            .addInterceptor(WardIdInterceptor()).addInterceptor(UrlParamInterceptor()).build()
        val api = Retrofit.Builder().baseUrl(prefs.getString("chat_url", null)!!).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatThreadApi::class.java)

        val before = api.loadMessages(thread, "", "MESSAGES_FILTER_UNSPECIFIED", "UPDATE_LAST_MESSAGE_READ_AT").body()!!.messages!!
        assertEquals("Lab reports are due on Friday.", before.first().content)
        assertEquals("5003", before.first().createdBy?.id)

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = """{"id":"${UUID.randomUUID()}","payload":{"extensions":{},"query":"subscription { monitorIDs( idPairs: [{id:\"$thread\", chan: 1},{id:\"7001\", chan: 2}]) { id chan body dropped } }","variables":{}},"type":"start"}"""
        val socket = SocketCommandSenderFactory(prefs.getString("graphql_websockets_url", null)!!, OkHttpClient())
            .create(scope, listOf(Gson().toJson(SubscriptionInit()), start))
        // The next push on channel [chan]: reads of the class by others' open threads (earlier tests' screens in this JVM) may come between.
        suspend fun next(chan: Int): MonitorIDsDTO {
            while (true) {
                val update = socket.updates.receive()
                assertEquals(MessageType.MESSAGE, update.message?.type)
                val monitored = Gson().fromJson(update.message?.body, MercuryResponseDTO::class.java).dataDTO?.monitorIDs!!
                if (monitored.chan == chan) return monitored
            }
        }
        // Sent until one is pushed: the subscription may not have started at the first send.
        var sent: String
        var pushedOn: MonitorIDsDTO?
        do {
            sent = UUID.randomUUID().toString().replace("-", "").take(24)
            assertEquals(200, api.createMessage(thread, CreateChatThreadDTO(thread, emptyList(), "On paper is fine.", null, sent, "UPDATE_LAST_MESSAGE_READ_AT")).code())
            pushedOn = withTimeoutOrNull(1000) { next(1) }
        } while (pushedOn == null)

        val monitored = pushedOn
        assertEquals(thread to 1, monitored.id to monitored.chan)
        val pushed = Gson().fromJson(Gson().fromJson(monitored.body, BodyDTO::class.java).payload, MessageDTO::class.java)
        assertEquals(listOf(sent, sent, "On paper is fine.", "5002"), listOf(pushed.id, pushed.deliveryId, pushed.content, pushed.createdBy?.id))
        val after = api.loadMessages(thread, "", "MESSAGES_FILTER_UNSPECIFIED", "UPDATE_LAST_MESSAGE_READ_AT").body()!!.messages!!
        assertEquals(pushed, after.last())
        // Reading it tells the class's subscribers (channel 2) who read the thread, and when.
        api.markMessagesAsRead(MarkMessageAsReadRequestDTO(sent))
        var read: MonitorIDsDTO
        var receipt: LastMessageReadAtDTO
        do {
            read = next(2)
            receipt = Gson().fromJson(read.body, LastMessageReadAtDTO::class.java)
        } while (receipt.userId != "5002")
        assertEquals(listOf<Any?>("7001", 2, thread, "5002", true), listOf(read.id, read.chan, receipt.threadId, receipt.userId, receipt.lastMessageReadAt!! > 0))
        scope.cancel()
    }
}
