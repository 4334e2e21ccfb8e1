/*
 * Saves a message back through the repository only when its status is 2, which the code treats as
 * failed to send; any other status does nothing.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

suspend fun sendMessageCoroutine2(
    viewModel: MessagesThreadViewModel,
    message: MessageUI
) {
    val isMessageFailedToSend = message.status == 2
    if (isMessageFailedToSend) {
        viewModel.messagesThreadRepository.saveMessage(viewModel.mapper.toMessage(message))
    }
}
