/*
 * Suspend block that casts its BundleFactory source to RemoveMessageFlagOptions and emits a
 * MessageAction for that message on the view model's event channel; any other source type makes
 * the cast throw.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import di.BundleFactory
import app.chat.thread.RemoveMessageFlag as RemoveMessageFlagOptions
import kotlinx.coroutines.CoroutineScope

class MessagesThreadEmitMessageSuspend(
    private val viewModel: MessagesThreadViewModel,
    private val source: BundleFactory
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(MessageAction((source as RemoveMessageFlagOptions).message))
    }
}
