/*
 * Asks the API to find a chat thread, sending both thread ids and the participant ids, in argument
 * order, as one FindChatThreadRequestBodyDTO.
 */
package app.chat.sync

import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO

suspend fun findChatThreadFunction(
    repository: ChatThreadRepository,
    firstChatThreadId: String,
    secondChatThreadId: String,
    participantIds: List<String>
) = repository.api.findChatThread(
    FindChatThreadRequestBodyDTO(
        firstChatThreadId,
        secondChatThreadId,
        participantIds
    )
)
