/*
 * Runs the thread repository against the chat host as a signed-in student, with class 7001 already
 * set on the ward interceptor. Each test gets a fresh in-memory database through repository(). The
 * tests cover finding or creating a thread for a recipient list, posting and flagging a message,
 * translating and restoring a message's text, and storing a message across send attempts. They
 * also cover resending a message and refreshing the loaded thread's newest page. Server state
 * persists between calls within a test, so a thread created through the API is then found, and a
 * posted message is then listed.
 */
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
import app.chat.thread.fetchMessages
import app.translation.ParticipantList
import app.core.ErrorResource
import app.core.FeatureFlags
import app.core.SuccessResource
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import app.chat.model.Participant
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Locale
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
        // repository() also assigns db, so each test calls it before touching the database.
        val repository = repository()
        val api = repository.api
        // findChatThread takes these dependencies rather than the repository itself.
        val dependencies = ChatThreadDependencies(repository, DocumentOptionsMapper())

        // The class's attendees a new thread can go to: a guardian's wards are the students listing them.
        val attendees = (repository.fetchMessages().flow.first { it is SuccessResource<*> } as SuccessResource<*>).data as ParticipantList
        // Student 5001 lists ward Sam, while 5003 lists none and shows an empty string.
        assertEquals(listOf("Sam", ""), listOf("5001", "5003").map { id -> attendees.participants.first { it.id == id }.wards })
        // No thread with recipient 5003 exists yet, so the lookup leaves the screen ready to
        // create one.
        assertEquals(CreateThreadIdle, findChatThread(dependencies, "7001", "", listOf("5003")))
        // Created through the API directly, so the next lookup finds a thread the host now holds.
        val created = api.createChatThread(CreateChatThreadRequestBodyDTO("7001", listOf("5003"))).body()!!
        val found = findChatThread(dependencies, "7001", "", listOf("5003")) as NullableChatThreadSuccess
        assertEquals(created.id, found.data!!.id)
        // An error body without a gRPC code keeps the HTTP status.
        assertEquals(404, (e_2.c0 { api.translateMessage("m0", TranslateMessageRequestDTO("m0", "fr")) } as ErrorResource).errorCode)

        // After this call the new thread's listing holds exactly this message, with its server id
        // equal to the delivery id given here.
        repository.updateMessageFlag(Message(deliveryId = "64b0c0a1e4b0a1b2c3d4f0aa", chatThreadId = created.id!!, content = "Hello"), false)
        val sent = api.loadMessages(created.id!!, "", "MESSAGES_FILTER_UNSPECIFIED", "").body()!!.messages!!.single()
        assertEquals(listOf("64b0c0a1e4b0a1b2c3d4f0aa", "Hello"), listOf(sent.id, sent.content))
        // The first emission must be a success whose data map reports isFlagged true.
        val flagged = flagMessageFlow(repository, sent.id!!, created.id!!, "REASON_TYPE_OTHER").first() as SuccessResource
        assertEquals(true, (flagged.data as Map<*, *>)["isFlagged"])
    }

    /** The translate option stores the translation in the device's language (none on the server: nothing stored), show original drops it; the failed-message sheet's delete removes the stored message. */
    @Test
    fun aTranslationIsStoredWithTheMessageAndADeletedMessageIsGone() = runBlocking {
        val repository = repository()
        val id = "64b0c0a1e4b0a1b2c3d4f001"
        // The row is written with raw SQL and empty translation columns, so the test controls the
        // starting state.
        db.openHelper.writableDatabase.execSQL("INSERT INTO MessageEntity (message_id, chat_thread_id, status, flagged, translatedContent, translatedLanguage) VALUES ('$id', 'e501', 3, 0, '', '')")
        // Returns content and language joined by a slash, or null once the row is gone. An
        // untranslated row reads as a lone slash.
        val stored = { db.openHelper.readableDatabase.query("SELECT translatedContent, translatedLanguage FROM MessageEntity WHERE message_id = '$id'").use { if (it.moveToFirst()) it.getString(0) + "/" + it.getString(1) else null } }
        // The default locale chooses the target language. The finally block restores it, so later
        // tests keep their locale even if an assertion inside the try throws.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale("fr"))
            repository.translateMessage(MessageUI(deliveryId = id, id = id))
            // For French the host has no translation, so both columns stay empty.
            assertEquals("/", stored())
            Locale.setDefault(Locale("es"))
            repository.translateMessage(MessageUI(deliveryId = id, id = id))
        } finally { Locale.setDefault(locale) }
        // For Spanish, the translated text and its language code are stored together.
        assertEquals("Los informes de laboratorio se entregan el viernes./es", stored())
        // With isTranslated true, showing the original clears both columns again.
        repository.showOriginalText(MessageUI(deliveryId = id, id = id, isTranslated = true))
        assertEquals("/", stored())
        // Deleting by delivery id removes the row, so stored() returns null.
        repository.deleteMessage(MessageUI(deliveryId = id, status = 2))
        assertEquals(null, stored())
    }

    /** A message stored while it is sent is stored again with the outcome: one row per delivery id, read back as stored. */
    @Test
    fun aSentMessageIsStoredOnceWithItsLastStatus() = runBlocking {
        val repository = repository()
        // Both ids are the same value, and the message carries one attachment, so the attachment
        // column must survive a round trip too.
        val message = Message("64c7e84dc5a863fee2c6cbea", "64c7e84dc5a863fee2c6cbea", "e501", content = "Hi", status = 1,
            createdBy = Participant(userId = "5003"), messageAttachments = listOf(MessageAttachment("a1", "", "a.pdf", "application/pdf", "https://x/a.pdf", false)))
        repository.sendMessage(message)
        // The second write has the same delivery id and status 3, and it replaces the first row
        // instead of adding another.
        repository.sendMessage(message.copy(status = 3))
        val stored = repository.getChatThread(message.deliveryId)
        // The attachments must read back equal to the originals, field by field.
        assertEquals(listOf(3, "Hi", "5003", message.messageAttachments), listOf(stored.status, stored.content, stored.createdBy.userId, stored.messageAttachments))
        // One row proves the two writes shared a single key.
        assertEquals(1, db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM MessageEntity").use { it.moveToFirst(); it.getInt(0) })
    }

    /** The failed-message sheet's resend posts the stored message and stores it as sent. */
    @Test
    fun aResentMessageReachesTheHostAndIsStoredAsSent() = runBlocking {
        val repository = repository()
        val thread = "64b0c0a1e4b0a1b2c3d4e5ff"
        val id = "64b0c0a1e4b0a1b2c3d4f0cc"
        // Stores the message locally first, so resendMessage can read it by its delivery id.
        repository.sendMessage(Message(id, id, thread, content = "Again", status = 2, createdBy = Participant(userId = "5003")))
        repository.resendMessage(MessageUI(deliveryId = id, id = id, status = 2))
        // The resend leaves the stored row with status 3.
        assertEquals(3, repository.getChatThread(id).status)
        // The host lists exactly one message in that thread, carrying the resent content.
        assertEquals(listOf("Again"), repository.api.loadMessages(thread, "", "MESSAGES_FILTER_UNSPECIFIED", "").body()!!.messages!!.map { it.content })
    }

    /** A refresh stores the newest page of the thread last loaded (none loaded: nothing); a message is fetched alone by its id. */
    @Test
    fun aRefreshStoresTheLoadedThreadsNewestMessages() = runBlocking {
        val repository = repository()
        val count = { db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM MessageEntity").use { it.moveToFirst(); it.getInt(0) } }
        repository.refreshMessages()
        // With no loaded thread id, refresh fetches and stores nothing.
        assertEquals(0, count())
        // Setting loadedThreadId tells refresh which thread's newest page to fetch.
        repository.loadedThreadId = "64b0c0a1e4b0a1b2c3d4e501"
        repository.refreshMessages()
        // Appending f001 and f002 to the shared prefix gives the two message ids that the refresh
        // stored.
        assertEquals(listOf("Lab reports are due on Friday.", "Can we hand in on paper?"), listOf("f001", "f002").map { repository.getChatThread("64b0c0a1e4b0a1b2c3d4$it").content })
        assertEquals("Lab reports are due on Friday.", repository.api.getMessageItem("64b0c0a1e4b0a1b2c3d4f001").body()!!.content)
        // An unknown id answers with HTTP 404 rather than an empty body.
        assertEquals(404, repository.api.getMessageItem("m0").code())
    }

    /**
     * Reassigned on every repository() call, and queried directly with raw SQL by the tests.
     */
    private lateinit var db: MessagesListDB

    private fun repository(): ChatThreadRepository {
        val app = RuntimeEnvironment.getApplication()
        // The ward interceptor carries class 7001 from the start, so requests are scoped to that
        // class without loading classes.
        val ward = WardIdInterceptor().also { it.token = "7001" }
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = webSignInToken("student2@sanardo.example") })
            .addInterceptor(ward).addInterceptor(UrlParamInterceptor()).build()
        val api = Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatThreadApi::class.java)
        db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        // The repository and the tests share this database through its three DAOs.
        return ChatThreadRepository(api, ChatMapper(), db.chatDao(), db.chatRoomDatabase(), db.chatDaoHolder(),
            SocketCommandSenderFactory("wss://chat-socket.services.platform.example/graphql", OkHttpClient()),
            RoomsInfoRepository(signedInRoomsApi("student2@sanardo.example", RoomsInfoApi::class.java), ward), DocumentOptionsMapper(), FeatureFlags(app))
    }
}
