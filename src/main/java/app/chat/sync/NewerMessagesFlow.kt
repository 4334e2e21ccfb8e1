package app.chat.sync

import com.branelor.chat.provider.domain.models.Message
import com.bumptech.glide.P
import com.bumptech.glide.e0
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.chat.data.MessageAndParticipant
import kotlinx.coroutines.Dispatchers

/**
 * Emits the participants, other than the one recorded on the message, who read it after its
 * creation time; an unknown message or no receipts gives an empty list.
 */
fun newerMessagesFlow(
    repository: ChatThreadRepository,
    message: Message
) = flow {
    emit(
        (repository.messagesThreadDao.getMessageById(message.deliveryId) as MessageAndParticipant?)?.run messageWithReceipts@{
            readReceipts?.takeUnless { it.isEmpty() }?.run {
                val lastReadParticipantId = participant?.userId.orEmpty()
                val sentAtms = this@messageWithReceipts.message?.createdAt.e0().P()
                // Other participants who read the message after it was sent
                filter {
                    // Only receipts strictly later than the creation time count.
                    it.userId != lastReadParticipantId && it.readAtTimestamp > sentAtms
                }.map {
                    repository.mapper.mapParticipant(
                        repository.messagesThreadDao.getParticipantById(it.userId)
                    )
                }
            }
        } ?: emptyList()
    )
}

/** The members who read the message after it was sent (the seen-by screen's first list), read off the main thread (the member lookup is a plain database query). */
fun ChatThreadRepository.newerMessages(message: Message) = newerMessagesFlow(this, message).flowOn(Dispatchers.IO)
