/*
 * Loads a thread's attachment messages for a user, passing IGNORE_LAST_MESSAGE_READ_AT to the API.
 */
package app.chat.sync

suspend fun fetchAttachmentsFunction(
    repository: ChatThreadRepository,
    chatThreadId: String,
    userId: String
) = repository.api.loadMessages(
    chatThreadId,
    userId,
    "MESSAGES_FILTER_ATTACHMENTS",
    "IGNORE_LAST_MESSAGE_READ_AT"
)
