/*
 * Emits a MessageClicked for the session's message on the thread view model's event channel. The
 * session must be a MessageDetails at call time, or the cast throws.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import di.BundleFactory

class ThreadMessageEmitter(
    private val viewModel: MessagesThreadViewModel,
    private val session: BundleFactory,
) {
    public suspend fun emit() {
        viewModel.eventChannel.emit(MessageClicked((session as MessageDetails).message))
    }
}
