/*
 * Stores one fetched page of chat threads, then its next-page token.
 */
package app.chat.sync

import app.chat.models.ChatThreadsPage
import app.core.Resource

internal suspend fun ChatRepository.saveChatsPage(resource: Resource<ChatThreadsPage>) {
    // One saveChats call, and so one transaction, per thread.
    resource.data.chats.map { chat -> saveChats(listOf(chat)) }
    updateToken(resource.data.nextToken)
}
