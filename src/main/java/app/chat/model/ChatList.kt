/*
 * One page of chat threads, with tokens for the neighbouring pages and overall counts.
 */
package app.chat.model

import app.translation.ThreadEntity

data class ChatList(
    val chatThreads: List<ThreadEntity>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalCount: Int,
    val totalPages: Int
)
