/*
 * Reports a message's status change to the repository, then sends a rebuilt copy of that message
 * that keeps only the fields listed below.
 */
package app.assignment.messages

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.chat.provider.domain.models.Message

internal class ResendMessageJob(private val worker: AssignmentMessageThreadWorker) {

    suspend operator fun invoke(message: Message) {
        worker.repository.onMessageStatusChanged(message)

        // Only these fields are carried over; all others take their defaults
        val resentMessage = Message(
            id = message.id,
            chatThreadId = message.chatThreadId,
            createdAt = message.createdAt,
            createdBy = message.createdBy,
            association = message.association,
            messageAttachments = message.messageAttachments,
            content = message.content,
            readReceipts = message.readReceipts,
            status = message.status,
        )
        // deliveryId is not passed to the constructor above, so the sent copy gets whatever
        // Message supplies for it rather than the incoming value.
        worker.repository.sendMessage(resentMessage)
    }

}
