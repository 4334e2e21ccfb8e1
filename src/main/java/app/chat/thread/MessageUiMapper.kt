/*
 * Turns a stored message and its participant into the MessageUI model shown in the thread. A
 * ChatMapper first converts the record to a message. Each field is then copied or converted, with
 * participant and attachment conversion handed to the view model's mapper. Flag status and
 * resolution type are read through enumValueOrDefault, with the matching unspecified constant as
 * the default.
 */
package app.chat.thread

import analytics.ChatMapper
import app.chat.data.MessageAndParticipant
import app.forms.model.FlagReason
import app.forms.model.FlagResolutionType
import app.translation.MessageType
import app.ui.enumValueOrDefault
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI

class MessageUiMapper(private val viewModel: MessagesThreadViewModel) {

    fun map(messageRecord: MessageAndParticipant): MessageUI {
        // A new ChatMapper is created on every call, and its mapped message supplies every field
        // below.
        val message = ChatMapper().mapMessage(messageRecord)
        // reportedBy is read once so that the reporter block can copy its five fields.
        val reportedBy = message.flagDetails.reportedBy
        // isTranslated is true exactly when the translation content is non-empty. A null
        // messageType becomes MESSAGE_TYPE_DEFAULT. contentTranslation carries the translation
        // text even when it is empty.
        return MessageUI(
            deliveryId = message.deliveryId,
            id = message.id,
            content = message.content,
            contentTranslation = message.translation.content,
            chatThreadId = message.chatThreadId,
            status = message.status,
            createdAt = message.createdAt,
            createdBy = viewModel.mapper.participantToRecipientUI(message.createdBy),
            // Association types by ordinal: 1 is an assignment, 2 is a PBIS note
            associationUI = when (message.association.type.ordinal) {
                1 -> AssociationUI.AssignmentUI(message.association.id, message.association.title)
                // Every ordinal other than 1 and 2 falls to else and leaves associationUI null.
                2 -> AssociationUI.PbisNoteUI(message.association.id, message.association.title)
                else -> null
            },
            messageAttachments = message.messageAttachments.map {
                // Each attachment is mapped together with its message's createdAt.
                viewModel.mapper.messageAttachmentToUI(
                    it,
                    message.createdAt,
                )
            },
            isFlagged = message.isFlagged,
            flagDetails = FlagDetailsUI(
                status = FlagReason::class.enumValueOrDefault(
                    message.flagDetails.status,
                    FlagReason.MESSAGE_FLAG_STATUS_UNSPECIFIED
                ),
                messageFlagId = message.flagDetails.messageFlagId,
                reporter = ReporterUI(
                    firstName = reportedBy.firstName,
                    friendlyId = reportedBy.friendlyId,
                    id = reportedBy.id,
                    lastName = reportedBy.lastName,
                    userId = reportedBy.userId
                ),
                resolvedAt = message.flagDetails.resolvedAt,
                resolutionType = FlagResolutionType::class.enumValueOrDefault(
                    message.flagDetails.resolutionType,
                    FlagResolutionType.RESOLUTION_TYPE_UNSPECIFIED
                )
            ),
            isTranslated = message.translation.content.isNotEmpty(),
            translationLanguage = message.translation.language,
            messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            visibility = message.visibility
        )
    }
}
