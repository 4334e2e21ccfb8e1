/*
 * Sends the typed text to the current thread together with every selected attachment and image. A
 * thread still in the CreatingThread state is first marked as ExistingThread. After the send use
 * case returns, the error banner is shown on failure. The selections and draft text are then
 * cleared whatever the outcome.
 */
package app.chat.thread

import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.ui.MessagesThreadViewModel
import chatmodels.SentMessageParams as MessageSentEvent
import app.chat.models.AttachmentUI
import app.chat.send.ChatError as SendThreadFailed
import app.chat.send.ChatSuccess as SendThreadSucceeded
import app.chat.thread.ThreadState
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

internal class SendThreadCoroutine(private val self: MessagesThreadViewModel, private val text: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The event is logged before sending, with the fixed type "MESSAGE_TYPE_DEFAULT", so it is
        // recorded even when the send fails.
        self.analytics.trackSentMessage(MessageSentEvent(self.userRepository.currentUser.value.data.id, self.threadData.value?.id ?: "", "MESSAGE_TYPE_DEFAULT"))
        if (self.threadDataNewThread.value == ThreadState.CreatingThread) {
            self.threadDataNewThread.value = ThreadState.ExistingThread
        }
        val useCase = self.sendMessageUseCase
        val userId = self.userRepository.currentUser.value.data.id
        val threadId = self.threadData.value?.id ?: ""
        // Attachments come first, then images. A null selection adds nothing.
        val attachments = ArrayList<AttachmentUI>()
        attachments.addAll(self.selectedAttachments.value ?: emptyList())
        attachments.addAll(self.selectedImages.value ?: emptyList())
        // Each AttachmentUI is converted back into a MessageAttachment, and the call asks for a
        // refresh.
        val result = useCase(threadId, text, attachments.map { a ->
            MessageAttachment(a.id, a.fileName, a.fileName, a.mimeType, a.url, a.isFlagged)
        }, refresh = true)
        when (result) {
            is SendThreadFailed -> self.showErrorBanner()
            SendThreadSucceeded -> Unit
        }
        // This clearing runs after both success and failure, so a failed send also drops the draft
        // and the selections.
        self.selectedAttachments.value = emptyList()
        self.selectedImages.value = emptyList()
        self.draftText.value = ""
    }
}
