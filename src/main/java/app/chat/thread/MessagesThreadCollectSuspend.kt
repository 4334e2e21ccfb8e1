/*
 * Suspend block that collects the view model's event flow into a UiStateCollector built with the
 * fragment, staying suspended while collection runs.
 */
package app.chat.thread

import androidx.databinding.t_2 as UiStateCollector
import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.CoroutineScope

class MessagesThreadCollectSuspend(private val fragment: MessagesThreadFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect(UiStateCollector(8, fragment))
    }
}
