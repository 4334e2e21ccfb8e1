package app.chat.mapping

import analytics.ChatMapper
import app.chat.data.MessageAndParticipant
import app.ui.parseIsoDate
import java.time.LocalDateTime
import java.time.ZoneId

/** A chat message as the app's in-app message notification shows it: its sender, text and time (local). */
data class MessageUiModel(
    val senderName: String,
    val content: String,
    val createdAt: LocalDateTime,
)

/** Maps stored messages (StateCollector kind 5) to the notification's model, going through ChatMapper. */
object MessageMapper {

    /** The sender's full name; the UTC ISO time in the device's zone (an unreadable time as LocalDateTime.MIN). */
    fun mapToMessageUiModel(record: MessageAndParticipant): MessageUiModel {
        val message = ChatMapper().mapMessage(record)
        val createdAt = message.createdAt.parseIsoDate()
        return MessageUiModel(
            senderName = "${message.createdBy.firstName} ${message.createdBy.lastName}".trim(),
            content = message.content,
            createdAt = createdAt?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) } ?: LocalDateTime.MIN,
        )
    }
}
