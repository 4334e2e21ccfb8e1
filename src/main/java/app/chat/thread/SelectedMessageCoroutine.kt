/*
 * Emits a selection event on the view model's event channel, pairing the message id from options
 * with the translated content from threadSource.
 */
package app.chat.thread

import app.core.ResourceResult
import app.translation.TranslatedMessage
import com.branelor.chat.ui.MessagesThreadViewModel
import di.BundleFactory

class SelectedMessageCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val options: BundleFactory,
    private val threadSource: ResourceResult
) {
    suspend fun run() {
        // Uses an empty string when threadSource holds no data.
        val content = (threadSource.dataOrNull() as 
        TranslatedMessage?)?.content ?: ""
        // options must be an OpenMessageOptions, or the cast throws.
        val messageId = (options as OpenMessageOptions).messageId
        viewModel.eventChannel.emit(
            ThreadSelectionEvent(
                messageId = messageId,
                messageContent = content
            )
        )
    }
}
