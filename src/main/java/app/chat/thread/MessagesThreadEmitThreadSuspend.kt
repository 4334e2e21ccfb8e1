/*
 * Suspend block that casts its BundleFactory source to OpenFailedMessageOptions and emits a
 * MessageOpened event with that message on the view model's event channel.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import di.BundleFactory
import kotlinx.coroutines.CoroutineScope

class MessagesThreadEmitThreadSuspend(
    private val viewModel: MessagesThreadViewModel,
    private val source: BundleFactory
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(MessageOpened((source as OpenFailedMessageOptions).message))
    }
}
