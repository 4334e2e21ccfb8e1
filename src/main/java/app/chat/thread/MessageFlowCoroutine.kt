package app.chat.thread

import app.actions.AppAction
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the value carried by a [RelayedAction] to the view model's event flow.
 */
class MessageFlowCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: AppAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The action must be a RelayedAction; any other AppAction throws ClassCastException here.
        viewModel.events.emit(RelayedEvent((action as RelayedAction).value))
    }
}
