/*
 * Exercises the chat Room database in memory. It covers thread and participant inserts, the
 * cross-reference rows that link them, relation loaders that fill ArrayMaps keyed by thread id,
 * and read receipts. It also covers the thread repository reading members, stored messages and
 * seen-by lists from that same store. Each test builds its own database and closes it at the end.
 * The repository helper hands the repository the same database's DAOs, so every result depends
 * only on rows the test writes.
 */
package app.chat.dao

import androidx.collection.ArrayMap
import analytics.ChatMapper
import androidx.room.Room
import app.chat.api.ChatThreadApi
import app.chat.model.Participant
import app.chat.sync.ChatThreadRepository
import app.chat.sync.collectDeliveryList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.core.FeatureFlags
import app.core.LoadingResource
import app.core.SuccessResource
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import kotlinx.coroutines.flow.toList
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import retrofit2.Retrofit
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import app.chat.ChatEntity
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import app.chat.data.ReadReceiptEntity
import com.branelor.chat.provider.repository.local.MessagesListDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ward.Ward

/** The chat database keeps a class's threads with their participants, as the thread list and the members screen read them, and read receipts. */
@RunWith(RobolectricTestRunner::class)
class ChatDatabaseTest {
    /**
     * The unread count drives both the unread flag and the count column. chat("B", 1) is stored
     * unread with count 1, and chat("B", 0) is read with count 0. Every thread belongs to class c1
     * and carries one ward, Ann, in its wards column.
     */
    private fun chat(id: String, unread: Int) = ChatEntity(id, "t1", "c1", "1", "Thread $id", 0, "hi", "2024-05-01T10:00:00.0Z",
        unread > 0, unread, 2, 0, false, listOf(Ward(id = "w1", firstName = "Ann")), "u1", "THREAD_TYPE_GROUP", 0L)

    /**
     * The first argument is the user id and the second the participant id. So person("u2") has
     * userId u2 and id pu2, which the id assertions in these tests depend on.
     */
    private fun person(id: String) = ParticipantEntity(id, "p$id", "First$id", "Last$id", "$id@school.example", "", "PARTICIPANT_TYPE_STAFF", "[]")

    /** The thread repository over [db], its API and socket never called. */
    private fun repository(db: MessagesListDB): ChatThreadRepository {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").build()
        // The chat DAO, the list DAO and the DAO holder all come from this one database, so the
        // repository reads rows the tests insert directly.
        return ChatThreadRepository(retrofit.create(ChatThreadApi::class.java), ChatMapper(), db.chatDao(), db.chatRoomDatabase(),
            db.chatDaoHolder(), SocketCommandSenderFactory("wss://chat-socket.services.platform.example/graphql", OkHttpClient()),
            RoomsInfoRepository(retrofit.create(RoomsInfoApi::class.java), WardIdInterceptor()), DocumentOptionsMapper(), FeatureFlags(app))
    }

    /** Stores message m1 (backend id b1, "hi", by u1 on 2024-05-01 10:00 UTC) in [threadId] with [status]. */
    private fun storeMessage(db: MessagesListDB, threadId: String, status: Int) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO MessageEntity (message_id, backendId, chat_thread_id, content, created_at, association_id, title, association_type, status, " +
            "created_by, flagged, flag_id, messageType, visibility, translatedContent, translatedLanguage) VALUES " +
            "('m1', 'b1', ?, 'hi', '2024-05-01T10:00:00.0Z', '', '', '', ?, 'u1', 0, '', 'MESSAGE_TYPE_DEFAULT', '', '', '')", arrayOf(threadId, status))

    @Test
    fun threadsWithParticipantsAreStoredAndReadBack() = runBlocking {
        // An in-memory database starts empty and is dropped on close. allowMainThreadQueries lets
        // the blocking test thread run DAO calls, which Room otherwise rejects on the main thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessagesListDB::class.java).allowMainThreadQueries().build()
        val list = db.chatRoomDatabase()
        // Three participants are stored with two threads, but which thread each belongs to comes
        // only from the cross-refs inserted next.
        list.insertChatsWithParticipants(listOf(chat("A", 0), chat("B", 1)), listOf(person("u1"), person("u2"), person("u3")))
        list.insertParticipantCrossRefs(listOf(ParticipantChatThreadCrossRef("A", "u1"), ParticipantChatThreadCrossRef("A", "u2")))
        list.insertParticipantCrossRefs(listOf(ParticipantChatThreadCrossRef("B", "u3")))
        // A page saved again replaces its threads: B is read now, not added twice.
        list.insertChatsWithParticipants(listOf(chat("B", 0)), listOf(person("u3")))

        // Reads the stored columns with raw SQL, ordered by id so the row order is fixed. Only
        // rows in class c1 match.
        val cursor = db.query("SELECT chatThreadId, unread_messages_count, wards FROM chats WHERE class_id = ? ORDER BY chatThreadId", arrayOf("c1"))
        // generateSequence stops at its first null, which here is when the cursor has no next row.
        val rows = generateSequence { if (cursor.moveToNext()) Triple(cursor.getString(0), cursor.getInt(1), cursor.getString(2)) else null }.toList()
        cursor.close()
        // There are exactly two rows, and B now has 0 unread. So the second insert replaced row B
        // instead of adding a duplicate.
        assertEquals(listOf("A" to 0, "B" to 0), rows.map { it.first to it.second })
        // The wards column holds the list in the converter's text form, and parsing it back yields
        // the single ward, Ann.
        assertEquals("Ann", list.converters.fromString(rows[0].third).single().firstName)

        // The loader fills the lists already in the map, one per key, with the keys used as thread
        // ids. Both threads are therefore seeded with empty lists first.
        val members = ArrayMap<String, ArrayList<ParticipantEntity>?>().apply { put("A", arrayListOf()); put("B", arrayListOf()) }
        list.loadParticipantsByUserIds(members)
        // A gets u1 and u2 through its two cross-refs. The result is sorted because the join order
        // is not part of the check.
        assertEquals(listOf("u1", "u2"), members["A"]!!.map { it.userId }.sorted())
        // B's only cross-ref is u3, so its list holds just that participant.
        assertEquals(listOf("Lastu3"), members["B"]!!.map { it.lastName })
        // The lookup is by user id u2, and it returns the entity whose participant id is pu2.
        assertEquals("pu2", db.chatDao().getParticipantById("u2").id)

        // Gives the receipt below a stored message m1 in thread A to belong to.
        db.openHelper.writableDatabase.execSQL("INSERT INTO MessageEntity (message_id, chat_thread_id, status, flagged) VALUES ('m1', 'A', 3, 0)")
        db.chatDao().insertReadReceipt(ReadReceiptEntity("A", "m1", "u2", 5L))
        val receipts = ArrayMap<String, ArrayList<ReadReceiptEntity>?>().apply { put("A", arrayListOf()) }
        db.chatDao().loadReadReceipts(receipts)
        // Receipts are grouped by thread id, so thread A's list holds u2's receipt with time 5.
        assertEquals(listOf("u2" to 5L), receipts["A"]!!.map { it.userId to it.readAtTimestamp })
        db.close()
    }

    /** The members screen: a stored thread's members, read through the thread repository (loading, then the list). */
    @Test
    fun aThreadsMembersComeFromTheDatabase() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        db.chatRoomDatabase().insertChatsWithParticipants(listOf(chat("A", 0), chat("B", 0)), listOf(person("u1"), person("u2"), person("u3")))
        db.chatRoomDatabase().insertParticipantCrossRefs(listOf(ParticipantChatThreadCrossRef("A", "u1"), ParticipantChatThreadCrossRef("A", "u2"),
            ParticipantChatThreadCrossRef("B", "u3")))
        val repository = repository(db)

        // toList collects every emission until the flow completes. The test expects exactly two: a
        // loading state carrying an empty list, then success.
        val states = repository.getChatParticipants("A").toList()
        assertEquals(listOf<Any>(), (states[0] as LoadingResource<*>).getData())
        // Members come back as domain participants keyed by participant id (pu1, pu2), not user
        // id. B's member u3 is absent because only A's cross-refs count. The list is sorted since
        // order is not checked.
        assertEquals(listOf("pu1" to "PARTICIPANT_TYPE_STAFF", "pu2" to "PARTICIPANT_TYPE_STAFF"),
            ((states[1] as SuccessResource<*>).getData() as List<*>).map { (it as Participant).id to it.participantType }.sortedBy { it.first })
        db.close()
    }

    /** A failed message is looked up by its id to be resent; its seen-by list leaves out the sender and keeps receipts from before its creation time. */
    @Test
    fun aStoredMessageAndWhoSawIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        db.chatRoomDatabase().insertChatsWithParticipants(listOf(chat("A", 0)), listOf(person("u1"), person("u2"), person("u3")))
        storeMessage(db, "A", 2)
        // This is the stored created_at (10:00 UTC on the message's date) in epoch milliseconds.
        // The receipts below sit 5 ms before or after it.
        val created = 1714557600000L
        for ((user, at) in listOf("u1" to created - 5, "u2" to created - 5, "u3" to created + 5)) db.chatDao().insertReadReceipt(ReadReceiptEntity("A", "m1", user, at))
        val repository = repository(db)

        // The lookup uses the local id m1. The result's id is the backend id b1, deliveryId is m1,
        // and sender u1 resolves to participant pu1.
        val message = repository.getChatThread("m1")
        assertEquals(listOf("b1", "m1", "hi", "pu1"), listOf(message.id, message.deliveryId, message.content, message.createdBy.id))
        // collectDeliveryList emits into the flow builder's collector, and first takes its first
        // list. Traced: u1 is the sender and dropped, u3 read 5 ms after creation and is dropped,
        // and u2 read 5 ms before and remains as pu2.
        assertEquals(listOf("pu2"), flow { repository.collectDeliveryList(message, this) }.first().map { it?.id })
        db.close()
    }

    /** A member's read of a thread the list has not stored yet (a new thread, a note's reply) is kept on its newest message. */
    @Test
    fun aReadOfAThreadNotYetStoredIsKept() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        // Thread N has a stored message but no chats row, because no thread is inserted in this
        // test.
        storeMessage(db, "N", 3)
        val repository = repository(db)

        // The event arrives as JSON text, and lastMessageReadAt 5 becomes the receipt's read time.
        repository.onLastMessageReadEvent("""{"threadId": "N", "userId": "u2", "lastMessageReadAt": 5}""")
        val receipts = ArrayMap<String, ArrayList<ReadReceiptEntity>?>().apply { put("N", arrayListOf()) }
        db.chatDao().loadReadReceipts(receipts)
        // The receipt lands on m1, the only message stored in N.
        assertEquals(listOf(Triple("m1", "u2", 5L)), receipts["N"]!!.map { Triple(it.messageId, it.userId, it.readAtTimestamp) })
        db.close()
    }
}
