package app.chat.data

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.chat.ChatEntity

/**
 * Data class representing a chat thread with its participants.
 */
@Keep
data class ParticipantByChatThread(
    @Embedded val chatThread: ChatEntity,
    @Relation(
        parentColumn = COL_CHATTHREAD_ID,
        entityColumn = COL_USER_ID,
        associateBy = Junction(ParticipantChatThreadCrossRef::class)
    )
    val participants: List<ParticipantEntity>
)
