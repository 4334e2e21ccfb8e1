/*
 * Requests a thread's translated messages with the unspecified filter, passing the user,
 * sinceUtcTimestamp and participantId through unchanged.
 */
package app.chat.sync

suspend fun fetchMessagesFunction(
    repository: ChatThreadRepository,
    chatThreadId: String,
    userId: String,
    sinceUtcTimestamp: Long,
    participantId: String
) = repository.api.loadMessagesTranslated(
    chatThreadId,
    userId,
    "MESSAGES_FILTER_UNSPECIFIED",
    "IGNORE_LAST_MESSAGE_READ_AT",
    sinceUtcTimestamp,
    participantId
)
