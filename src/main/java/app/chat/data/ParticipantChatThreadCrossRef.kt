/*
 * Room join table linking chat threads and participants many-to-many, with one row per thread and
 * user pair.
 */
package app.chat.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Cross-reference entity for many-to-many relationship between ChatEntity and Participant.
 */
@Keep
@Entity(
    tableName = TABLE_PARTICIPANT_CHATTHREAD_CROSS_REF,
    primaryKeys = [COL_CHATTHREAD_ID, COL_USER_ID],
    indices = [
        Index(value = [COL_CHATTHREAD_ID]),
        Index(value = [COL_USER_ID])
    ]
)
/**
 * The composite primary key rejects duplicate pairs, and each column has its own index for lookups
 * from either side.
 */
data class ParticipantChatThreadCrossRef(
    @ColumnInfo(name = COL_CHATTHREAD_ID) val chatThreadId: String,
    @ColumnInfo(name = COL_USER_ID) val userId: String
)
