/*
 * Flags a message through the API. The message id is passed both as the first argument and in the
 * body, and chatThreadId fills two body fields.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO

suspend fun flagMessageFunction(
    repository: ChatThreadRepository,
    messageId: String,
    chatThreadId: String,
    reason: String
) = repository.api.flagMessage(
    messageId,
    FlagMessageApiDTO(
        messageId,
        chatThreadId,
        reason,
        chatThreadId
    )
)
