package app.chat.thread

import app.collect.state.StateCollector
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadDetailsCollector(
    private val scope: CoroutineScope,
    private val viewModel: MessagesThreadDetailsViewModel,
) {

    /** Collects the thread updates for as long as the scope is active; never returns normally. */
    suspend fun collectDetails(): Nothing {
        // updates is collected until the scope is cancelled, which ends this call with a
        // cancellation exception.
        viewModel.messagesThreadRepository.updates.collect(StateCollector(6, viewModel, scope))
    }
}
