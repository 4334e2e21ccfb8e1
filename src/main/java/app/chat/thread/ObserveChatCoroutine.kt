package app.chat.thread

import androidx.databinding.t_2
import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * Collects the repository's fetched message flow; the call suspends until that flow completes or
 * the coroutine is cancelled.
 */
suspend fun observeChatCoroutine(viewModel: MessagesThreadViewModel) {
    viewModel.messagesThreadRepository
        .fetchMessages()
        .flow
        .collect(t_2(10, viewModel))
}
