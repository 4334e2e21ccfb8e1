/*
 * Stores one page's chat threads through the repository, then records that page's nextPageToken as
 * the paging position.
 */
package app.chat.sync

import app.chat.model.ChatList
import app.core.Resource

internal suspend fun submitChatList(
    repository: ChatRepository,
    data: Resource<ChatList>
) {
    repository.saveChats(data.data.chatThreads)
    repository.updateToken(data.data.nextPageToken)
}
