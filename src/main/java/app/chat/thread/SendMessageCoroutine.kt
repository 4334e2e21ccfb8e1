/*
 * Saves a copy of the message with status 1 to the repository and logs a sent-message analytics
 * event. It then runs SendMessageTask on the IO dispatcher and shows the error banner if the
 * result is SendFailed.
 */
package app.chat.thread

import chatmodels.SentMessageParams as MessageSentEvent
import app.chat.send.ErrorResult as SendFailed
import app.chat.send.SendMessageTask
import app.chat.send.BooleanToken as SendSucceeded
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendMessageCoroutine(private val self: MessagesThreadViewModel, private val message: MessageUI) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The copy leaves the caller's MessageUI unchanged. The message is stored before sending,
        // so it stays in the repository even when the send fails.
        val pendingMessage = self.mapper.toMessage(message.copy(status = 1))
        self.repository.insertMessage(pendingMessage)
        val threadId = self.threadData.value?.id ?: ""
        self.analytics.trackSentMessage(MessageSentEvent(self.userRepository.currentUser.value.data.id, threadId, message.messageType.name))
        // withContext suspends until the task finishes. Only the two result types are handled, and
        // success does nothing further.
        when (withContext(Dispatchers.IO, SendMessageTask(self.resendMessageUseCase, pendingMessage, true))) {
            is SendFailed -> self.showErrorBanner()
            SendSucceeded -> Unit
        }
    }
}
