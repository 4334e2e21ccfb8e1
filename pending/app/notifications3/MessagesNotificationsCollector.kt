/*
 * Hands the repository's messagesQuery flow, with a MessagesQueryCollector on the same view model,
 * to CoroutineUtils.collectFlow, suspending until it returns.
 */
package app.notifications3

import com.branelor.media.settings.ui.MessagesNotificationsViewModel

class MessagesNotificationsCollector(
    private val messagesModel: MessagesNotificationsViewModel
) {
    suspend fun invokeSuspend() {
        CoroutineUtils.collectFlow(
            messagesModel.authRepository.messagesQuery,
            MessagesQueryCollector(messagesModel)
        )
    }
}
