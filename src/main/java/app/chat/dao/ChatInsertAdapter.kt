/*
 * Writes entities into one of three tables with INSERT OR REPLACE statements, and switchingField
 * picks the table once: 0 writes chat rows, 1 writes participant-to-thread links, and any other
 * value writes participant rows. Room asks createQuery for the SQL and then calls bind for each
 * entity, so both methods must branch on the same switchingField value and agree on column order.
 * Nullable strings become SQL NULL and booleans become 1 or 0. The chat's wards list is stored as
 * JSON text.
 */
package app.chat.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.ChatEntity
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import com.branelor.chat.provider.repository.local.MessagesListDB

/**
 * The superclass is built on database, while `__db` supplies only the converters used to serialize
 * wards. switchingField is fixed for the adapter's lifetime, so one instance serves one table.
 */
internal class ChatInsertAdapter(
    private val `__db`: ChatRoomDatabase,
    database: MessagesListDB,
    private val switchingField: kotlin.Int,
) : EntityInsertionAdapter<Any?>(database) {
    /**
     * With OR REPLACE, an incoming row whose key clashes with an existing row replaces that row
     * instead of failing the insert. The placeholder count must equal the highest index bound in
     * the matching branch of bind: 17, 2 and 8.
     */
    public override fun createQuery(): String = when (switchingField) {
        0 ->
                "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`,`thread_type`,`last_message_read_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholders are 1-based and follow the column order in createQuery. The entity arrives as
     * Any?, so null, or a value of the wrong type for the current switchingField, makes the cast
     * throw before anything is bound.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (switchingField) {
            0 -> {
                val _cast: ChatEntity = entity as ChatEntity
                if (_cast.chatThreadId == null) {
                    statement.bindNull(1)
                } else {
                    // The !! cannot fail because the null case was handled just above, and every
                    // nullable column repeats this pattern.
                    statement.bindString(1, _cast.chatThreadId!!)
                }
                if (_cast.termId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _cast.termId!!)
                }
                if (_cast.classId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _cast.classId!!)
                }
                if (_cast.channel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _cast.channel!!)
                }
                if (_cast.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _cast.title!!)
                }
                statement.bindLong(6, _cast.attachmentCount.toLong())
                if (_cast.lastMessageContent == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _cast.lastMessageContent!!)
                }
                if (_cast.lastMessageSendAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _cast.lastMessageSendAt!!)
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                // ChatThreadPagingSource reads any non-zero value back as true.
                val _tmp: Int = if (_cast.unreadMessages) 1 else 0
                statement.bindLong(9, _tmp.toLong())
                statement.bindLong(10, _cast.unreadMessagesCount.toLong())
                statement.bindLong(11, _cast.totalParticipants.toLong())
                statement.bindLong(12, _cast.flaggedMessage.toLong())
                val _tmp_1: Int = if (_cast.flagged) 1 else 0
                statement.bindLong(13, _tmp_1.toLong())
                // wards is always bound with bindString, never as NULL, using JSON built by the
                // converters' Gson instance. ChatThreadPagingSource reads the column back through
                // converters.fromString.
                val _tmp_2: String = (`__db`.converters.gson.toJson(_cast.wards))
                statement.bindString(14, _tmp_2)
                if (_cast.sentBy == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _cast.sentBy!!)
                }
                if (_cast.threadType == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _cast.threadType!!)
                }
                statement.bindLong(17, _cast.lastMessageReadAt)
            }
            1 -> {
                // A link row is just the thread id in slot 1 and the user id in slot 2, and either
                // may be NULL.
                val _cast_1: ParticipantChatThreadCrossRef = entity as ParticipantChatThreadCrossRef
                if (_cast_1.chatThreadId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _cast_1.chatThreadId!!)
                }
                if (_cast_1.userId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _cast_1.userId!!)
                }
            }
            else -> {
                val _cast_2: ParticipantEntity = entity as ParticipantEntity
                if (_cast_2.userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _cast_2.userId!!)
                }
                // The entity's id property goes to the participantId column, while userId fills
                // the first column.
                if (_cast_2.id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _cast_2.id!!)
                }
                if (_cast_2.firstName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _cast_2.firstName!!)
                }
                if (_cast_2.lastName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _cast_2.lastName!!)
                }
                if (_cast_2.email == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _cast_2.email!!)
                }
                if (_cast_2.avatarUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _cast_2.avatarUrl!!)
                }
                if (_cast_2.type == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _cast_2.type!!)
                }
                // Here wards is already a nullable String and is bound as it is, with none of the
                // JSON conversion used for chat rows.
                if (_cast_2.wards == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _cast_2.wards!!)
                }
            }
        }
    }
}
