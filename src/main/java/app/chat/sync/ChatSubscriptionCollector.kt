/*
 * Opens or reuses a socket subscription for one chat thread, and refreshes the chat list when a
 * chat-type event arrives. collect first looks in the repository's pendingRequests map for a
 * sender keyed by the thread id. If none is there, it sends an init message plus a start request
 * through a new socket in the caller's scope, and registers that socket in both pendingRequests
 * and activeSubscriptions. Updates are read until the channel ends, and each qualifying event
 * launches ChatSubscriptionStarter in the constructor's scope. On exit, both registrations are
 * dropped only if they still point at this sender.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.badges.remote.models.SubscriptionInit
import logging.Logger
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

class ChatSubscriptionCollector(
    private val repository: ChatRepository,
    private val chatThreadId: String,
    private val scope: CoroutineScope
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        val socketCommandSender =
            if (repository.pendingRequests.containsKey(chatThreadId)) {
                // If the key is present but its value is null, collection ends without opening a
                // socket.
                repository.pendingRequests[chatThreadId] ?: return
            } else {
                val mercuryId = UUID.randomUUID().toString()
                // The start request asks for six id/chan pairs, all on this thread id, under a
                // fresh random request id.
                val subscription = listOf(
                    repository.gson.toJson(SubscriptionInit()).replace("\\\\n", "")
                        .replace("\\\\u003d", "="),
                    """{
    "id": "$mercuryId",
    "payload": {
        "extensions": {},
        "query": "subscription { monitorIDs( idPairs: [{id:\"${chatThreadId}\", chan: 1},{id:\"${chatThreadId}\", chan: 2},{id:\"${chatThreadId}\", chan: 3},{id:\"${chatThreadId}\", chan: 4},{id:\"${chatThreadId}\", chan: 8},{id:\"${chatThreadId}\", chan: 6}]) { id chan body dropped } }",
        "variables": {}
    },
    "type": "start"
}"""
                )
                val socketCommandSender = repository.webSocketFactory.create(
                    scope = coroutineScope,
                    requests = subscription
                )
                // Both maps are written so that a later collect for the same thread reuses this
                // sender instead of opening a second socket.
                repository.activeSubscriptions[chatThreadId] = mercuryId
                repository.pendingRequests[chatThreadId] = socketCommandSender
                socketCommandSender
            }
        val socketUpdates = socketCommandSender.updates ?: return
        try {
            socketUpdates.consume {
                for (socketUpdate in this) {
                    val exception = socketUpdate.exception
                    if (exception != null) {
                        repository.logError(exception)
                        continue
                    }
                    // The block also runs when body is null: Gson then yields null and the let
                    // below is skipped.
                    socketUpdate.message?.body.also {
                        Logger.log("Incoming message: $it")
                        try {
                            val mercuryResponseDTO = Gson().fromJson(
                                it,
                                MercuryResponseDTO::class.java
                            )
                            mercuryResponseDTO?.let { mercuryResponse ->
                                val monitorIDsDTO =
                                    mercuryResponse.dataDTO?.monitorIDs
                                // A missing monitorIDs gives a null body, so only events with a
                                // non-empty body and a chan listed in CHAT_TYPES trigger a
                                // refresh.
                                if (!monitorIDsDTO?.body.isNullOrEmpty() && monitorIDsDTO?.chan in ChatRepository.CHAT_TYPES) {
                                    scope.launch {
                                        ChatSubscriptionStarter(repository).start(this)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e.toString())
                            Logger.log("Collecting: ${it}")
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            repository.logError(exception)
        } finally {
            // The identity check stops this collect from removing a sender that another collect
            // registered later for the same thread.
            if (repository.pendingRequests[chatThreadId] === socketCommandSender) {
                repository.pendingRequests.remove(chatThreadId)
                repository.activeSubscriptions.remove(chatThreadId)
            }
        }
    }

}
