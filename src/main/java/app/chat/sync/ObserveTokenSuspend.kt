/*
 * Fetches the chat-thread page after the stored token, then saves it, which advances the token.
 */
package app.chat.sync

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatRepository.observeRemoteChats() {
    observeChats(tokenState.value, true).collectLatest { resource ->
        saveChatsPage(resource)
    }
}
