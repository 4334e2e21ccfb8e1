/*
 * Room table recording when a user read a message in a thread; the key over thread, message and
 * user allows one receipt per user per message.
 */
package app.chat.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.chat.ChatEntity

/**
 * Read receipt data model representing when a user has read a message.
 */
@Keep
@Entity(
    tableName = TABLE_READ_RECEIPT,
    primaryKeys = [COL_THREADID, COL_MESSAGEID, COL_USERID],
    indices = [
        Index(value = [COL_THREADID]),
        Index(value = [COL_MESSAGEID]),
        Index(value = [COL_USERID])
    ],
    foreignKeys = [
        ForeignKey(
            entity = ChatEntity::class,
            parentColumns = [COL_CHAT_THREAD_ID],
            childColumns = [COL_THREADID],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = MessageEntity::class,
            parentColumns = [COL_MESSAGE_ID],
            childColumns = [COL_MESSAGEID],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Receipts are deleted along with the chat thread or message row they reference, through the
 * cascading foreign keys.
 */
data class ReadReceiptEntity(
    val threadId: String,
    val messageId: String,
    val userId: String,
    val readAtTimestamp: Long
)
