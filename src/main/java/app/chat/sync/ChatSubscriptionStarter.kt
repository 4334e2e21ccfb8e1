package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Loads chats and saves every emitted chat list.
 */
class ChatSubscriptionStarter(private val socketManager: ChatRepository) {

    suspend fun start(coroutineScope: CoroutineScope) {
        // Uses the token current at call time; later token changes are not picked up.
        socketManager.observeChats(token = socketManager.tokenState.value, true).collect {
            socketManager.saveChats(it)
        }
    }
}
