package app.chat.model

/**
 * One page of chat threads with tokens for the neighbouring pages.
 */
data class ChatList(
    val chatThreads: List<ChatThreads>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalCount: Int,
    val totalPages: Int
)
