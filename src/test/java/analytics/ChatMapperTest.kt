/*
 * Checks the chat mapper in both directions. A stored message with its sender, flag and read
 * receipts becomes a domain message, and a participant survives a round trip through its stored
 * form. A pushed DTO also becomes a message, and an attachment's MIME type picks its document kind
 * and icon category. The stored helper builds one fixed entity that varies only by flag, message
 * type and association type, so each assertion isolates those inputs.
 */
package analytics

import app.chat.data.AssociationEntity
import app.chat.data.AttachmentEntity
import app.chat.data.FlagDetailsEntity
import app.chat.data.MessageAndParticipant
import app.chat.data.MessageEntity
import app.chat.data.ParticipantEntity
import app.chat.data.ReadReceiptEntity
import app.chat.data.ReporterEntity
import app.chat.model.Participant
import app.chat.models.AttachmentUI
import app.chat.models.DocumentType
import app.translation.AssociationType
import app.translation.MessageType
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import org.junit.Assert.assertEquals
import org.junit.Test

/** Stored and received chat messages to the domain, and an attachment's kind from its MIME type. */
class ChatMapperTest {
    private val mapper = ChatMapper()

    /**
     * The flagged boolean follows the flag argument, so a null flag gives an unflagged entity; the
     * sender's user id 5003 lives on the entity itself, which lets a message without a participant
     * row still name its sender.
     */
    private fun stored(flag: FlagDetailsEntity?, type: String, association: String) = MessageEntity(
        7, "d-1", "b-1", "t-1", "Hi", "2025-03-03T07:55:00.0Z",
        listOf(AttachmentEntity("a-1", "alt", "f.pdf", "application/pdf", "https://x/f.pdf", false)),
        AssociationEntity("as-1", "Essay", association), 3, "5003", flag != null, "", flag, type, "", "Hola", "es"
    )

    @Test
    fun storedMessageKeepsBothIdsSenderFlagAndKinds() {
        val sender = ParticipantEntity("5003", "p-9", "Maria", "Lopez", "m@x", "", "PARTICIPANT_TYPE_STAFF", "")
        val flag = FlagDetailsEntity("MESSAGE_FLAG_STATUS_OPEN", "fl-1", "", "", ReporterEntity("r", "Pat", "Rivera", "F1", "5001"))
        val read = mapper.mapMessage(MessageAndParticipant(stored(flag, "MESSAGE_TYPE_BROADCAST", "ASSOCIATION_TYPE_ASSIGNMENT"), sender,
            listOf(ReadReceiptEntity("t-1", "d-1", "5002", 1741000000000L))))
        // The domain id is the entity's b-1 while the delivery id is d-1, and the sender's id p-9
        // comes from the participant row rather than the entity.
        assertEquals(listOf("b-1", "d-1", "p-9", "PARTICIPANT_TYPE_STAFF", "5001", "fl-1", "Hola", "a-1"),
            listOf(read.id, read.deliveryId, read.createdBy.id, read.createdBy.participantType, read.flagDetails.reportedBy.userId,
                read.flagDetails.messageFlagId, read.translation.content, read.messageAttachments.single().id))
        assertEquals(listOf(MessageType.MESSAGE_TYPE_BROADCAST, AssociationType.ASSOCIATION_TYPE_ASSIGNMENT, true),
            listOf(read.messageType, read.association.type, read.markAsRead))

        // Sender not stored yet, no flag, unknown kinds, nobody read it.
        val plain = mapper.mapMessage(MessageAndParticipant(stored(null, "OTHER", ""), null, emptyList()))
        // With no participant, the sender keeps only the entity's user id. The unknown OTHER type
        // maps to null while an empty association falls back to unspecified, and an empty receipt
        // list means unread.
        assertEquals(listOf("5003", "", null, AssociationType.ASSOCIATION_TYPE_UNSPECIFIED, false),
            listOf(plain.createdBy.userId, plain.flagDetails.messageFlagId, plain.messageType, plain.association.type, plain.markAsRead))

        val member = Participant("p-1", "5001", "Pat", "Rivera", "a.png", "pat@x", "PARTICIPANT_TYPE_GUARDIAN", wards = "Sam")
        assertEquals(member, mapper.mapParticipant(mapper.toParticipantEntities(listOf(member)).single()))

        val pushed = mapper.toMessage(MessageDTO(id = "m-2", chatThreadId = "t-1", messageType = "MESSAGE_TYPE_DEFAULT"))
        // A pushed DTO's id becomes the delivery id, and with no status in the DTO the message
        // comes out with status 3.
        assertEquals(listOf("m-2", 3, MessageType.MESSAGE_TYPE_DEFAULT), listOf(pushed.deliveryId, pushed.status, pushed.messageType))
    }

    @Test
    fun attachmentKindFollowsItsMimeType() {
        val kinds = listOf("IMAGE/PNG", "audio/wav", "link", "application/pdf", "", "text/x-unknown").map { AttachmentUI(mimeType = it) }
        assertEquals(listOf(DocumentType.IMAGE, DocumentType.AUDIO, DocumentType.LINK, DocumentType.PDF, DocumentType.UNDEFINED, DocumentType.UNDEFINED),
            kinds.map { it.fileType })
        // Empty and unknown types share category 2 with PDF, and the uppercase IMAGE/PNG still
        // maps to IMAGE, so the match ignores case.
        assertEquals(listOf(4, 3, 1, 2, 2, 2), kinds.map { it.iconCategory })
    }
}
