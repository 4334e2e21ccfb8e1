/*
 * Subscribes to one chat thread's socket feed and turns each update into a repository action
 * chosen by its chan value. collect reuses a sender from pendingRequests when the thread id is
 * present. Otherwise it sends an init message and a start request, then registers the new sender.
 * Each update is parsed into MercuryResponseDTO: chan 1 launches fetchAll in the repository's
 * scope, chan 2 reports a read event, and chans 3 and 8 decode an embedded message and store it.
 * Parse failures are logged per update, so the loop keeps running.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.badges.remote.models.SubscriptionInit
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

class ChatThreadMessageCollector(
    private val chatRepository: ChatThreadRepository,
    private val chatThreadId: String,
    private val classId: String,
    private val channelKey: String
) {

    suspend fun collect(coroutineScope: CoroutineScope) {
        val socketCommandSender =
            if (chatRepository.pendingRequests.containsKey(chatThreadId))
                // A key mapped to null yields a null sender, which makes collect return at the
                // updates check below.
                chatRepository.pendingRequests[chatThreadId]
            else {
                // Unlike the chat-list collector, the request id comes from the repository, the
                // chan 2 pair uses classId, and only five pairs are requested.
                val subscription = listOf(
                    chatRepository.gson.toJson(SubscriptionInit()).replace("\\\\n", "")
                        .replace("\\\\u003d", "="),
                    """{
    "id": "${chatRepository.chatThreadMercuryId}",
    "payload": {
        "extensions": {},
        "query": "subscription { monitorIDs( idPairs: [{id:\"${chatThreadId}\", chan: 1},{id:\"${classId}\", chan: 2},{id:\"$chatThreadId\", chan: 3},{id:\"${chatThreadId}\", chan: 8},{id:\"${chatThreadId}\", chan: 6}]) { id chan body dropped } }",
        "variables": {}
    },
    "type": "start"
}"""
                )
                val socketCommandSender = chatRepository.webSocketFactory.create(
                    scope = coroutineScope,
                    requests = subscription
                )
                chatRepository.pendingRequests[chatThreadId] = socketCommandSender
                socketCommandSender
            }
        val socketUpdates = socketCommandSender?.updates ?: return
        try {
            // consume cancels the updates channel when the loop ends or throws.
            socketUpdates.consume {
                for (socketUpdate in this) {
                    val exception = socketUpdate.exception
                    // An update carrying an exception is logged and skipped, and later updates are
                    // still read.
                    if (exception != null) {
                        chatRepository.logError(exception)
                        continue
                    }
                    socketUpdate.message?.body.also {
                        Logger.log("Thread listener Incoming message: $it")
                        try {
                            val mercuryResponseDTO = chatRepository.gson.fromJson(
                                it,
                                MercuryResponseDTO::class.java
                            )

                            // A null response, a missing monitorIDs or an unlisted chan matches no
                            // branch, so that update is ignored.
                            when (mercuryResponseDTO?.dataDTO?.monitorIDs?.chan) {
                                1 -> {
                                    val body = mercuryResponseDTO.dataDTO?.monitorIDs?.body
                                    if (!body.isNullOrEmpty()) {
                                        // fetchAll runs in its own coroutine on the repository's
                                        // scope, so the loop moves on to the next update without
                                        // waiting for it.
                                        chatRepository.coroutineScope.launch {
                                            chatRepository.fetchAll(
                                                channelKey,
                                                body,
                                                chatThreadId
                                            )
                                        }
                                    }
                                }
                                2 -> {
                                    chatRepository.onLastMessageReadEvent(mercuryResponseDTO.dataDTO?.monitorIDs?.body)
                                }
                                3, 8 -> {
                                    // The body is JSON whose payload field is decoded again into
                                    // MessageDTO, so two decodes run before mapping. A null body
                                    // leaves bodyDTO null, and the payload access then throws,
                                    // which the catch below logs.
                                    val bodyDTO = chatRepository.gson.fromJson(
                                        mercuryResponseDTO.dataDTO?.monitorIDs?.body,
                                        BodyDTO::class.java
                                    )
                                    val messageDTO =
                                        chatRepository.gson.fromJson(
                                            bodyDTO.payload,
                                            MessageDTO::class.java
                                        )
                                    val messageWorkDB = chatRepository.mapper.toMessage(messageDTO)
                                    chatRepository.insertMessages(listOf(messageWorkDB))
                                }
                                6 -> {
                                }
                            }
                        } catch (e: Exception) {
                            // Catching per update keeps one malformed message from ending the
                            // collect loop.
                            Logger.error(e.toString())
                            Logger.log("Collecting: $it")
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            chatRepository.logError(exception)
        }
    }
}
