/*
 * Emits through the given collector the participants whose read receipts on the message found by
 * deliveryId pass the filter below, each loaded by user id and mapped. A missing message, null
 * receipts or no matches all emit an empty list.
 */
package app.chat.sync

import app.chat.model.Participant
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector
import app.chat.data.MessageAndParticipant

internal suspend fun ChatThreadRepository.collectDeliveryList(message: Message, emitter: FlowCollector<List<Participant?>>) = with(emitter) {
	val mapper = mapper
	(messagesThreadDao.getMessageById(message.deliveryId) as MessageAndParticipant?)?.let { receipt ->
		receipt.readReceipts?.takeIf {
			it.isNotEmpty()
		}?.filter {
			// Receipts of other users whose timestamp is earlier than the message's creation time
			it.userId != (receipt.participant?.userId ?: "") &&
				it.readAtTimestamp < com.bumptech.glide.d_2.P(com.bumptech.glide.d_2.e0(receipt.message?.createdAt))
		}?.map {
			mapper.toParticipant(messagesThreadDao.getParticipantById(it.userId))
		}
	}.orEmpty().run {
		// Exactly one list is emitted per call, even when nothing matched.
		emit(this)
	}
}
