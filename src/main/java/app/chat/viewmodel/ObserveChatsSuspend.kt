/*
 * Collects the repository's chat stream from the current page token, passing each resource to
 * loadChats.
 */
package app.chat.viewmodel

import kotlinx.coroutines.flow.collect

suspend fun ChatsViewModel.observeChats(showChatsShimmers: Boolean) {
    val chatToken = repository.tokenState.value
    repository.observeChats(
        chatToken,
        showChatsShimmers
    ).collect { chatResource ->
        loadChats(chatResource, showChatsShimmers)
    }
}
