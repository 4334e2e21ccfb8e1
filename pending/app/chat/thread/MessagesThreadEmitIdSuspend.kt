/*
 * Suspend block that casts its BundleFactory source to QuestionAdapter and emits a ThreadIdEvent
 * with that item's id on the view model's event channel.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import di.BundleFactory
import kotlinx.coroutines.CoroutineScope

class MessagesThreadEmitIdSuspend(
    private val viewModel: MessagesThreadViewModel,
    private val source: BundleFactory
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(ThreadIdEvent((source as QuestionAdapter).item.id))
    }
}
