/*
 * Wraps one message in a suspend function of a coroutine scope, so that a launched coroutine can
 * hand it to the seen-by view model.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

/** Makes the message the seen-by screen's selected one (ThreadDetailsListener 0). */
internal class SelectMessageCoroutine(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val message: MessageUI
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope goes unused; what selection changes is left to the view model.
        viewModel.selectMessage(message)
    }
}
