package app.chat.sync

import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Watches each loaded thread of the list on the socket (one subscription per thread). */
fun ChatRepository.subscribeToChats(scope: CoroutineScope, chatThreadIds: List<String>) {
    chatThreadIds.forEach { chatThreadId ->
        scope.launch { ChatSubscriptionCollector(this@subscribeToChats, chatThreadId, scope).collect(this) }
    }
}

/** Watches one thread (and its class's read receipts) on the socket; new messages are fetched for the given user. */
fun ChatThreadRepository.subscribeToChatThread(classId: String, chatThreadId: String, userId: String) {
    loadedThreadId = chatThreadId
    coroutineScope.launch { ChatThreadMessageCollector(this@subscribeToChatThread, chatThreadId, classId, userId).collect(this) }
}

/** Stops the thread's subscription and forgets its sender, so a later subscribe opens a new one. */
fun ChatThreadRepository.unsubscribeFromChatThread(chatThreadId: String) {
    pendingRequests.remove(chatThreadId)?.sendCommand(gson.toJson(BadgeSubscriptionDisconnectCommand(chatThreadMercuryId)))
}
