/*
 * Builds the chat list repository against the chat host with a signed-in guardian. First it loads
 * the guardian's classes, so a class is selected. It then drives a first page fetch, saving
 * threads with members, reading the Room paged list per class, clearing, repeating a page token
 * and starting the live update. The classes load must come first: the repository's domain and
 * current class are checked against the selected class 7001. All steps share one in-memory
 * database, so each check sees rows left by earlier ones.
 */
package app.chat.sync

import analytics.ChatMapper
import androidx.room.Room
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.core.SecurePrefs
import app.auth.signedInRoomsApi
import app.auth.webSignInToken
import androidx.paging.PositionalDataSource
import app.chat.api.ChatListApi
import app.chat.data.ParticipantByChatThread
import app.chat.model.Participant
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.network.NetworkMonitor
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import app.translation.ThreadEntity
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.local.MessagesListDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import stubs.keystore.AndroidKeyStoreProvider

/** The selected class's chat threads page from the chat host; threads are saved with their members; a page token ends paging when repeated. */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    @Test
    fun theSelectedClassThreadsLoadAndSave() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Installed before any sign-in helper or SecurePrefs runs, since Robolectric has no
        // Android key store of its own.
        AndroidKeyStoreProvider.install()
        val ward = WardIdInterceptor()
        val classes = ClassesRepository(ward, signedInRoomsApi("guardian@sanardo.example", ClassesApi::class.java, ward),
            ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(app))
        // Loading ward 5002's classes selects its first class, 7001, which the repository below
        // reads as its class.
        classes.getClasses("5002").first()
        // The client carries the signed-in token, the ward interceptor now holding the selected
        // class, and the URL parameter interceptor, in that order.
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = webSignInToken("guardian@sanardo.example") })
            .addInterceptor(ward).addInterceptor(UrlParamInterceptor()).build()
        val api = Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatListApi::class.java)
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        val repository = ChatRepository(api, db.chatRoomDatabase(), ChatMapper(), classes,
            RoomsInfoRepository(signedInRoomsApi("guardian@sanardo.example", RoomsInfoApi::class.java), ward), NetworkMonitor(),
            SocketCommandSenderFactory("wss://chat-socket.services.platform.example/graphql", OkHttpClient()),
            AuthRepository(-1, Retrofit.Builder().baseUrl("https://id.learning.example/").build().create(AuthApi::class.java),
                TokenMapper(), AuthTokenInterceptor(""), SecurePrefs(app)))

        assertEquals("7001", repository._domain)
        // The first emission is the response of the first page fetch. body() is null on an HTTP
        // error, so the !! fails the test there.
        val page = repository.observeChats(null, false).first().body()!!
        assertEquals(listOf("Biology 1", "Lab partners"), page.chatThreads!!.take(2).map { it.title })

        val members = listOf(Participant("5002", "u5002", "Sam"), Participant("5004", "u5004", "Ana"))
        // Member u5004 sent the last message and it is flagged. So the saved row should read
        // content "See you", 2 participants, flagged 1 and sent_by u5004.
        repository.saveChats(listOf(ThreadEntity("64b0c0a1e4b0a1b2c3d4e502", members,
            listOf(Message(id = "m1", content = "See you", createdBy = members[1], isFlagged = true)))))
        val cursor = db.query("SELECT last_message_content, total_participants, flagged_message, sent_by FROM chats", null)
        cursor.moveToFirst()
        // Every column is read as a string, so the integer columns compare as text: "2" and "1".
        assertEquals(listOf("See you", "2", "1", "u5004"), (0..3).map { cursor.getString(it) })
        cursor.close()

        // The list pages the selected class's threads, newest last message first, with their members.
        repository.saveChats(listOf(ThreadEntity("t-new", members.take(1), listOf(Message(id = "m2", content = "Later",
            createdAt = "2026-02-01T10:00:00.0Z", createdBy = members[0])))))
        // Runs the DAO's paging source for one class directly, starting at 0 with load size and
        // page size 20 and no placeholders. The test relies on the callback firing before
        // loadInitial returns.
        fun page(classId: String): List<ParticipantByChatThread> {
            var rows = emptyList<ParticipantByChatThread>()
            (repository.chatDao.getChats(classId).create() as PositionalDataSource<ParticipantByChatThread>)
                .loadInitial(PositionalDataSource.LoadInitialParams(0, 20, 20, false),
                    object : PositionalDataSource.LoadInitialCallback<ParticipantByChatThread>() {
                        // Both overloads record the rows, since which one is called depends on
                        // whether a total count is reported.
                        override fun onResult(data: List<ParticipantByChatThread>, position: Int, totalCount: Int) { rows = data }
                        override fun onResult(data: List<ParticipantByChatThread>, position: Int) { rows = data }
                    })
            return rows
        }
        // t-new's message has the later createdAt, so it sorts ahead of the first saved thread.
        // Each thread lists its own members.
        assertEquals(listOf("t-new" to listOf("u5002"), "64b0c0a1e4b0a1b2c3d4e502" to listOf("u5002", "u5004")),
            page(repository.currentClassId()).map { it.chatThread.chatThreadId to it.participants.map { p -> p.userId }.sorted() })
        // Class 7002 has no saved threads, so its page is empty.
        assertEquals(emptyList<ParticipantByChatThread>(), page("7002"))
        // The list's refresh deletes the selected class's stored threads.
        repository.forceClearMessages()
        // After the clear, the selected class's page holds no threads.
        assertEquals(emptyList<ParticipantByChatThread>(), page(repository.currentClassId()))

        // First 20 is kept as the token.
        repository.updateToken("20")
        assertEquals("20", repository.tokenState.value)
        // A second 20 equals the current value, so tokenState becomes null and paging stops.
        repository.updateToken("20")
        assertNull(repository.tokenState.value)

        // A live update reloads the first page, where the updated thread stands, not the page the list fetches next.
        repository.updateToken("20")
        // Started in the runBlocking scope with token 20 still set. Afterwards the stored page
        // should hold as many threads as the first fetched page.
        ChatSubscriptionStarter(repository).start(this)
        assertEquals(page.chatThreads!!.size, page(repository.currentClassId()).size)
    }
}
