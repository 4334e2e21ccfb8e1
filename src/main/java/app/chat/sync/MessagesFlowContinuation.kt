package app.chat.sync

import app.flow.FlowSupport
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun messagesFlow(
    repository: ChatThreadRepository,
    threadId: String?,
    userId: String?,
    currentUserId: String?,
) {
    // The DAO flow's current value is read once so it can be checked synchronously
    // below.
    val messagesFlow = repository.messagesThreadDao.messagesFlow(threadId)

    val currentMessages = messagesFlow.map(repository::transform)
        .first()

    // userId holds the raw JSON body of the incoming event
    val body = repository.gson.fromJson(userId, BodyDTO::class.java)
    val dto = repository.gson.fromJson(body?.payload, MessageDTO::class.java)
    val message = repository.mapper.toMessage(dto)
    // Translation is fetched only when the feature flag is on. Otherwise the message is saved
    // untranslated.
    if (com.bumptech.glide.d_2.F(message.createdBy.id)) {
        if (repository.featureFlags.isEnabled("rooms-messages-translations")) {
            val language = Locale.getDefault().language
            FlowSupport.collect(repository.fetchTranslation(message.id, language)) {
                applyTranslation(repository, message, it)
            }
        } else {
            repository.saveMessage(message)
        }
    }
    // This is the user's own message that is already present by deliveryId, so it is only
    // announced. Every other case marks the thread read in the background.
    if (currentUserId == message.createdBy.id && currentMessages.any { it.deliveryId == message.deliveryId }) {
        repository.newMessage.tryEmit(message)
    } else {
        repository.coroutineScope.launch {
            markThreadRead(repository, threadId)
        }
    }
}

/** A new message on the socket (channel 1): the body is the message, the key the current user. */
suspend fun ChatThreadRepository.fetchAll(currentUserId: String, body: String, chatThreadId: String) {
    messagesFlow(this, chatThreadId, body, currentUserId)
}
