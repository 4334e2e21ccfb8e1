/*
 * Creates a named chat thread on the server for the given participant ids and returns the API
 * result directly.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO

internal suspend fun ChatThreadRepository.createChatThreadRemotely(
    chatThreadName: String,
    participantIds: List<String>
) =
    api.createChatThread(
        CreateChatThreadRequestBodyDTO(chatThreadName, participantIds)
    )
