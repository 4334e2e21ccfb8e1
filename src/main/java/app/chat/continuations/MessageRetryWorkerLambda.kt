/*
 * Resends one chat message from a worker: it loads the message named by the message_id input,
 * flags and resends it, then waits on the repository's newMessage flow for an entry with the same
 * id. A match within 10 seconds returns success. Any exception inside the try instead reports and
 * sends a copy with status 2, which also ends in success.
 */
package app.chat.continuations

import androidx.work.ListenableWorker
import com.branelor.chat.ui.worker.MessageThreadWorker
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout

suspend fun MessageThreadWorker.retryMessage(): ListenableWorker.Result {
    val messageId = (inputData.keyValueMap["message_id"] as? String).orEmpty()
    // Loaded before the try, so a failure here escapes the worker rather than taking the status 2
    // path.
    val initialMessageToResend = messageThreadRepository.getChatThread(messageId)
    try {
        messageThreadRepository.onMessageStatusChanged(initialMessageToResend)
        messageThreadRepository.updateMessageFlag(initialMessageToResend, true)
        messageThreadRepository.sendMessage(initialMessageToResend)
        // Wait up to 10 seconds for the repository to report the resent message
        val message = withTimeout(10000) {
            messageThreadRepository.newMessage
                .filterNotNull()
                .filter { it.id == initialMessageToResend.id }
                .map { ListenableWorker.Result.success() }
                .first()
        }
        return message
    } catch (e: Exception) {
        // Any failure, including the timeout, marks the message as failed below
    }
    messageThreadRepository.onMessageStatusChanged(
        initialMessageToResend.copy(status = 2)
    )
    messageThreadRepository.sendMessage(
        initialMessageToResend.copy(status = 2)
    )
    return ListenableWorker.Result.success()
}
