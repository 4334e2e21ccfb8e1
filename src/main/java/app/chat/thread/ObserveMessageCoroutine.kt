/*
 * Maps the message to its repository form and collects the repository's newerMessages flow for it
 * through a ThreadListCollector built with index 0, where the delivery-list variant uses 1.
 */
package app.chat.thread

import app.chat.sync.newerMessages
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI

suspend fun observeMessageCoroutine(
    messagesThreadDetailsViewModel: MessagesThreadDetailsViewModel,
    message: MessageUI
) {
    messagesThreadDetailsViewModel.repository
        .newerMessages(messagesThreadDetailsViewModel.mapper.toMessage(message))
        .collect(ThreadListCollector(messagesThreadDetailsViewModel, 0))
}
