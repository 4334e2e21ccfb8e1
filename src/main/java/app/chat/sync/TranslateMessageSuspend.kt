/*
 * Requests a message's translation into target, sending the id in both the path and the body.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO

internal suspend fun ChatThreadRepository.getTranslatedMessage(
    messageId: String,
    target: String
) = api.translateMessage(
    messageId,
    TranslateMessageRequestDTO(messageId, target)
)
