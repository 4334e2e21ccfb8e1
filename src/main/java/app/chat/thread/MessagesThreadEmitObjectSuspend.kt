/*
 * Suspend block that emits the single shared ScrollToTopEvent instance on the view model's event
 * channel.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class MessagesThreadEmitObjectSuspend(private val viewModel: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(ScrollToTopEvent.INSTANCE)
    }
}
