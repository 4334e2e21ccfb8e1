package app.chat.sync

import analytics.ChatMapper
import androidx.room.Room
import app.auth.repository.AuthTokenInterceptor
import app.auth.signedInRoomsApi
import app.auth.webSignInToken
import app.chat.api.ChatThreadApi
import app.chat.send.ChatThreadDependencies
import app.chat.send.CreateThreadIdle
import app.chat.send.NullableChatThreadSuccess
import app.chat.send.findChatThread
import app.core.ErrorResource
import app.core.FeatureFlags
import app.core.SuccessResource
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.first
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

/** A new thread's members are looked up (the server's code 5 = none yet), the thread is created, found, takes a message, and the message is flagged. */
@RunWith(RobolectricTestRunner::class)
class ChatThreadRepositoryTest {
    @Test
    fun aThreadIsFoundOnlyOnceCreatedAndTakesAMessage() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val ward = WardIdInterceptor().also { it.token = "7001" }
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = webSignInToken("student2@sanardo.example") })
            .addInterceptor(ward).addInterceptor(UrlParamInterceptor()).build()
        val api = Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatThreadApi::class.java)
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        val repository = ChatThreadRepository(api, ChatMapper(), db.chatDao(), db.chatRoomDatabase(), db.chatDaoHolder(),
            SocketCommandSenderFactory("wss://chat-socket.services.platform.example/graphql", OkHttpClient()),
            RoomsInfoRepository(signedInRoomsApi("student2@sanardo.example", RoomsInfoApi::class.java), ward), DocumentOptionsMapper(), FeatureFlags(app))
        val dependencies = ChatThreadDependencies(repository, DocumentOptionsMapper())

        assertEquals(CreateThreadIdle, findChatThread(dependencies, "7001", "", listOf("5003")))
        val created = api.createChatThread(CreateChatThreadRequestBodyDTO("7001", listOf("5003"))).body()!!
        val found = findChatThread(dependencies, "7001", "", listOf("5003")) as NullableChatThreadSuccess
        assertEquals(created.id, found.data!!.id)
        // An error body without a gRPC code keeps the HTTP status.
        assertEquals(404, (e_2.c0 { api.translateMessage("m0", TranslateMessageRequestDTO("m0", "fr")) } as ErrorResource).errorCode)

        repository.updateMessageFlag(Message(deliveryId = "64b0c0a1e4b0a1b2c3d4f0aa", chatThreadId = created.id!!, content = "Hello"), false)
        val sent = api.loadMessages(created.id!!, "", "MESSAGES_FILTER_UNSPECIFIED", "").body()!!.messages!!.single()
        assertEquals(listOf("64b0c0a1e4b0a1b2c3d4f0aa", "Hello"), listOf(sent.id, sent.content))
        val flagged = flagMessageFlow(repository, sent.id!!, created.id!!, "REASON_TYPE_OTHER").first() as SuccessResource
        assertEquals(true, (flagged.data as Map<*, *>)["isFlagged"])
    }
}
