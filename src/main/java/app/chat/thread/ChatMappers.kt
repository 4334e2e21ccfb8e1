/*
 * Converts chat models between layers. UI messages become domain Message objects, and domain
 * participants, attachments and stored threads become UI models. Participant roles are type
 * strings on the domain side and string resource ids on the UI side. toMessage turns a resource id
 * into a type string, and stringParticipantType turns a type string back into an id, so the two
 * mappings must stay in step. The class holds no state, so each method depends only on its
 * arguments.
 */
package app.chat.thread

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import app.chat.models.AttachmentUI
import app.chat.model.Participant
import app.forms.model.MessageItemModel
import app.forms.model.ParticipantUI
import app.translation.Translation
import app.translation.ThreadEntity

/**
 * Mapping functions between chat domain, database and UI models
 */
class ChatMappers {

    /**
     * Rebuilds the message field by field. Each attachment is copied into a new MessageAttachment,
     * the author becomes a Participant, the flag reporter and FlagDetails are recreated, and
     * contentTranslation and translationLanguage are combined into one Translation.
     */
    fun toMessage(message: MessageUI): Message {
        val mapAttachments = mutableListOf<MessageAttachment>()
        mapAttachments.addAll(message.messageAttachments.map { messageAttachment ->
            MessageAttachment(messageAttachment.id, messageAttachment.fileName, messageAttachment.fileName, messageAttachment.mimeType, messageAttachment.url, messageAttachment.isFlagged)
        })
        val id = message.id
        val chatThreadId = message.chatThreadId
        val createdAt = message.createdAt
        val createdBy = message.createdBy
        val id2 = createdBy.id
        val userId = createdBy.userId
        val firstName = createdBy.firstName
        val lastName = createdBy.lastName
        val avatarUrl = createdBy.avatarUrl
        val email = createdBy.email
        val role = createdBy.role
        // role holds a string resource id and is compared by value. For example,
        // R.string.guardian_type gives "PARTICIPANT_TYPE_GUARDIAN". Any id other than staff_type
        // or guardian_type, including student_type, gives "PARTICIPANT_TYPE_STUDENT".
        val participantType = if (role == R.string.staff_type) {
            "PARTICIPANT_TYPE_STAFF"
        } else if (role == R.string.guardian_type) {
            "PARTICIPANT_TYPE_GUARDIAN"
        } else {
            "PARTICIPANT_TYPE_STUDENT"
        }
        val wards = createdBy.wards
        val content = message.content
        val status = message.status
        val flagged = message.isFlagged
        val reportedBy = message.flagDetails.reporter
        val reporter2 = Reporter(reportedBy.id, reportedBy.firstName, reportedBy.friendlyId, reportedBy.lastName, reportedBy.userId)
        // The flag's status and resolution type are passed on by their name properties.
        val name = message.flagDetails.status.name
        val messageFlagId = message.flagDetails.messageFlagId
        val resolvedAt = message.flagDetails.resolvedAt
        val name2 = message.flagDetails.resolutionType.name
        val flagDetails = FlagDetails(reporter2, name, messageFlagId, resolvedAt, name2)
        val deliveryId = message.deliveryId
        val contentTranslation = message.contentTranslation
        val translationLanguage = message.translationLanguage
        val c = Translation(contentTranslation, translationLanguage)
        return Message(id, deliveryId, chatThreadId, createdAt,
                Participant(id2, userId, firstName, lastName, avatarUrl, email, participantType, wards = wards),
                messageAttachments = mapAttachments, content = content, status = status, isFlagged = flagged,
                flagDetails = flagDetails, translation = c)
    }

    /**
     * Reverses the role mapping in toMessage and also accepts the short form "staff". Matching is
     * exact and case-sensitive. "PARTICIPANT_TYPE_GUARDIAN" gives guardian_type, while "guardian"
     * or any unknown string falls through to student_type.
     */
    fun stringParticipantType(participantType: String): Int {
        return when (participantType) {
            "staff" -> R.string.staff_type
            "PARTICIPANT_TYPE_STAFF" -> R.string.staff_type
            "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_type
            else -> R.string.student_type
        }
    }

    /**
     * Copies the identity fields and wards unchanged. Only the participant type is converted, from
     * its string to a resource id through stringParticipantType.
     */
    fun participantToRecipientUI(participant: Participant): RecipientUI {
        val id = participant.id
        val userId = participant.userId
        val firstName = participant.firstName
        val lastName = participant.lastName
        val avatarUrl = participant.avatarUrl
        val email = participant.email
        return RecipientUI(id, userId, firstName, lastName, avatarUrl, email, stringParticipantType(participant.participantType), participant.wards)
    }

    /**
     * The timestamp comes from the caller, not from the attachment. AttachmentUI takes url before
     * mimeType by position, which is not the order MessageAttachment uses, so keep the positions
     * aligned when editing.
     */
    fun messageAttachmentToUI(attachment: MessageAttachment, createdAt: String): AttachmentUI {
        val id = attachment.id
        val fileName = attachment.fileName
        val url = attachment.url
        val mimeType = attachment.mimeType
        val isFlagged = attachment.isFlagged
        return AttachmentUI(id, fileName, url, mimeType, createdAt = createdAt, isFlagged = isFlagged)
    }

    /**
     * public_url fills the url slot. createdAt is omitted here, so AttachmentUI's default value
     * applies.
     */
    fun attachmentToUI(attachment: Attachment): AttachmentUI {
        val id = attachment.id
        val publicUrl = attachment.public_url
        val fileName = attachment.fileName
        val mimeType = attachment.mime_type
        val isFlagged = attachment.isFlagged
        return AttachmentUI(id, fileName, publicUrl, mimeType, isFlagged = isFlagged)
    }

    /**
     * Each stored participant becomes a ParticipantUI in the same order as
     * chatThread.participants. Its type string is converted to a resource id, and its
     * lastMessageReadAt is kept. An empty participant list gives a thread with no participants.
     */
    fun toThreadUI(chatThread: ThreadEntity): ThreadUI {
        val chatId = chatThread.id
        val participants = chatThread.participants
        return ThreadUI(chatId, participants.map { participant ->
            val id = participant.id
            val firstName = participant.firstName
            val lastName = participant.lastName
            val avatarUrl = participant.avatarUrl
            val stringRes = participant.participantType
            ParticipantUI(id, firstName, lastName, avatarUrl, stringParticipantType(stringRes), participant.lastMessageReadAt)
        })
    }

    /** A row of the threads list as the thread screen opens it: the thread and its other members. */
    fun toThreadUI(item: MessageItemModel): ThreadUI = ThreadUI(item.chatId, item.recipients)
}
