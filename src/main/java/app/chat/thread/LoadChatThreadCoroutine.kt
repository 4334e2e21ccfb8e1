/*
 * Looks up the stored chat row whose chatThreadId equals the given thread and builds a ChatEntity
 * from its columns. When a row exists, it clears the unread flag and count and hands the entity,
 * wrapped with the DAO in a DatabaseTask, to l3_2.f along with the database. The class is a
 * suspend function of CoroutineScope, so an instance can be passed as a coroutine block. The query
 * runs through a cursor on whatever dispatcher invokes it, since no context switch is made here.
 */
package app.chat.thread

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.chat.ChatEntity
import app.workdb.DatabaseTask
import com.branelor.chat.ui.MessagesListViewModel
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored chat of the given thread and, if present, clears its unread state.
 */
internal class LoadChatThreadCoroutine(private val self: MessagesListViewModel, private val threadId: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = self.repository.chatDao
        // The query comes from Room's shared pool with one bind slot, and it must be released
        // after use.
        val query = RoomSQLiteQuery.acquire("select * from chats where chatThreadId = ?", 1)
        // A null thread id binds SQL NULL. Because "= NULL" never matches in SQL, no row is found
        // and nothing is updated.
        if (threadId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, threadId)
        }
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        val chat: ChatEntity?
        try {
            // Every column index is resolved before any row is read. A missing column throws here
            // rather than returning partial data.
            val chatThreadIdIndex = getColumnIndexOrThrow(cursor, "chatThreadId")
            val termIdIndex = getColumnIndexOrThrow(cursor, "term_id")
            val classIdIndex = getColumnIndexOrThrow(cursor, "class_id")
            val channelIndex = getColumnIndexOrThrow(cursor, "channel")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val attachmentCountIndex = getColumnIndexOrThrow(cursor, "attachment_count")
            val lastMessageContentIndex = getColumnIndexOrThrow(cursor, "last_message_content")
            val lastMessageSendAtIndex = getColumnIndexOrThrow(cursor, "last_message_send_at")
            val unreadMessagesIndex = getColumnIndexOrThrow(cursor, "unread_messages")
            val unreadMessagesCountIndex = getColumnIndexOrThrow(cursor, "unread_messages_count")
            val totalParticipantsIndex = getColumnIndexOrThrow(cursor, "total_participants")
            val flaggedMessageIndex = getColumnIndexOrThrow(cursor, "flagged_message")
            val flaggedIndex = getColumnIndexOrThrow(cursor, "flagged")
            val wardsIndex = getColumnIndexOrThrow(cursor, "wards")
            val sentByIndex = getColumnIndexOrThrow(cursor, "sent_by")
            val threadTypeIndex = getColumnIndexOrThrow(cursor, "thread_type")
            val lastMessageReadAtIndex = getColumnIndexOrThrow(cursor, "last_message_read_at")
            // Only the first matching row is read. Any further rows are ignored, and an empty
            // result gives null.
            chat = if (cursor.moveToFirst()) {
                val chatThreadId = if (cursor.isNull(chatThreadIdIndex)) null else cursor.getString(chatThreadIdIndex)
                val termId = if (cursor.isNull(termIdIndex)) null else cursor.getString(termIdIndex)
                val classId = if (cursor.isNull(classIdIndex)) null else cursor.getString(classIdIndex)
                val channel = if (cursor.isNull(channelIndex)) null else cursor.getString(channelIndex)
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val attachmentCount = cursor.getInt(attachmentCountIndex)
                val lastMessageContent = if (cursor.isNull(lastMessageContentIndex)) null else cursor.getString(lastMessageContentIndex)
                val lastMessageSendAt = if (cursor.isNull(lastMessageSendAtIndex)) null else cursor.getString(lastMessageSendAtIndex)
                // Booleans are stored as integers, and any nonzero value counts as true.
                val unreadMessages = cursor.getInt(unreadMessagesIndex) != 0
                val unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex)
                val totalParticipants = cursor.getInt(totalParticipantsIndex)
                val flaggedMessage = cursor.getInt(flaggedMessageIndex)
                val flagged = cursor.getInt(flaggedIndex) != 0
                val wardsJson = if (cursor.isNull(wardsIndex)) null else cursor.getString(wardsIndex)
                // The wards column, which may be null, is decoded through the DAO's converters.
                val wards = dao.converters.fromString(wardsJson)
                val sentBy = if (cursor.isNull(sentByIndex)) null else cursor.getString(sentByIndex)
                val threadType = if (cursor.isNull(threadTypeIndex)) null else cursor.getString(threadTypeIndex)
                val lastMessageReadAt = cursor.getLong(lastMessageReadAtIndex)
                ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt,
                        unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy, threadType,
                        lastMessageReadAt)
            } else {
                null
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed and the query is
            // always returned to the pool.
            cursor.close()
            query.release()
        }
        // The unread state is changed in memory first, so the entity handed on already has the
        // cleared values.
        if (chat != null) {
            chat.unreadMessages = false
            chat.unreadMessagesCount = 0
            l3_2.f(db, DatabaseTask(1, dao, chat))
        }
    }
}
