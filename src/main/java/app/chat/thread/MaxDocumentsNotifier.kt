/*
 * Suspends until the max-documents string resource, wrapped in a Resource, is emitted on the view
 * model's pendingState flow.
 */
package app.chat.thread

import app.core.Resource
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.sanardo.R

class MaxDocumentsNotifier(private val viewModel: MessagesThreadViewModel) {

    suspend fun notify() {
        val currentState = Resource(R.string.chat_max_documents)
        viewModel.pendingState.emit(currentState)
    }
}
