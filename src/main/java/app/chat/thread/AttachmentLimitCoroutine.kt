package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

/** An image picked beyond the limit of 10 (ThreadActionLambda kind 12): the images-limit message. */
class AttachmentLimitCoroutine(private val viewModel: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MaxImagesNotifier(viewModel).notify()
    }
}
