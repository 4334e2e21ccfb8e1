package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Loads chats and saves every emitted chat list.
 */
class ChatSubscriptionStarter(private val socketManager: ChatRepository) {

    suspend fun start(coroutineScope: CoroutineScope) {
        // The first page, where the updated chat stands; the stored token is the list's next page.
        socketManager.observeChats(token = null, true).collect {
            socketManager.saveChats(it)
        }
    }
}
