/*
 * Posts a message to its thread through the API. The request carries the thread id, the attachment
 * ids mapped by the repository's mapper, the content, the association and the delivery id.
 */
package app.chat.sync

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatThreadAssociationDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO

/**
 * updateLastMessageReadAt picks the mode string in the request: true sends
 * UPDATE_LAST_MESSAGE_READ_AT, and false sends IGNORE_LAST_MESSAGE_READ_AT.
 */
internal suspend fun ChatThreadRepository.sendMessage(
    thread: Message,
    updateLastMessageReadAt: Boolean
) = api.createMessage(
    thread.chatThreadId,
    CreateChatThreadDTO(
        thread.chatThreadId,
        mapper.toAttachmentIds(thread.messageAttachments),
        thread.content,
        ChatThreadAssociationDTO(
            thread.association.id,
            thread.association.type.name,
            thread.association.title
        ),
        thread.deliveryId,
        if (updateLastMessageReadAt) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT"
    )
)
