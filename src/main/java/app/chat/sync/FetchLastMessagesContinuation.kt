/*
 * Requests a page of pageSize chat threads from the chat API, sending a null query as empty text.
 */
package app.chat.sync

internal suspend fun fetchLastMessages(
    repository: ChatRepository,
    query: String?,
    pageSize: Int,
) = repository.chatApi.loadChatThreads(
    query.orEmpty(), pageSize
)
