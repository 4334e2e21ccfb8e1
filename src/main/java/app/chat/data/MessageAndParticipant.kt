/*
 * Room query result pairing a message with the participant whose userId matches its createdBy,
 * plus the read receipts sharing its messageId.
 */
package app.chat.data

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class MessageAndParticipant(
    @Embedded val message: MessageEntity?,
    @Relation(parentColumn = "createdBy", entityColumn = "userId")
    val participant: ParticipantEntity?,
    @Relation(parentColumn = "messageId", entityColumn = "messageId")
    val readReceipts: List<ReadReceiptEntity>
)
