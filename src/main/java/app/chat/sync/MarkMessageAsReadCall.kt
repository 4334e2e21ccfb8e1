/*
 * Sends one mark-as-read request for a single message id through the repository's API.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO

class MarkMessageAsReadCall(private val repository: ChatThreadRepository, private val messageId: String) {

    suspend fun call() {
        repository.api.markMessagesAsRead(
            MarkMessageAsReadRequestDTO(messageId)
        )
    }
}
