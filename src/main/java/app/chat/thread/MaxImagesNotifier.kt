/*
 * Suspends until the max-images string resource, wrapped in a Resource, is emitted on the view
 * model's pendingState flow.
 */
package app.chat.thread

import app.core.Resource
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.sanardo.R

class MaxImagesNotifier(private val viewModel: MessagesThreadViewModel) {

    suspend fun notify() {
        val currentState = Resource(R.string.chat_max_images)
        viewModel.pendingState.emit(currentState)
    }
}
