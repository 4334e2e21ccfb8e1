/*
 * Emits the shared ScrollToBottomEvent instance on the thread view model's event channel,
 * suspending until emit returns.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

class ThreadRefreshEmitter(private val viewModel: MessagesThreadViewModel) {
    public suspend fun emit() {
        viewModel.eventChannel.emit(ScrollToBottomEvent.INSTANCE)
    }
}
