/*
 * Maps the message to its repository form, observes its delivery list and passes each emission to
 * a ThreadListCollector built with index 1, suspending until the flow ends.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI

suspend fun observeMessageAltCoroutine(
    messagesThreadDetailsViewModel: MessagesThreadDetailsViewModel,
    message: MessageUI
) {
    messagesThreadDetailsViewModel.repository
        .observeDeliveryList(messagesThreadDetailsViewModel.mapper.toMessage(message))
        .collect(ThreadListCollector(messagesThreadDetailsViewModel, 1))
}
