package app.chat.thread

import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the seen-by screen's second list (membersData) with the selected message's delivery list
 * (ChatThreadRepository.observeDeliveryList); nothing while no message is selected.
 */
internal class RefreshThreadDetailsCoroutine(
    private val viewModel: MessagesThreadDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = viewModel.selectedMessage.value ?: return
        viewModel.repository.observeDeliveryList(viewModel.mapper.toMessage(message))
            .collect(ThreadListCollector(viewModel, 1))
    }
}
