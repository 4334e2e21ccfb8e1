/*
 * Asks the thread repository to create a chat thread with the given name, id and users, and maps
 * the returned resource to a create-thread result.
 */
package app.chat.send

import app.core.ErrorResource
import app.core.SuccessResource
import app.translation.ThreadEntity

suspend fun findChatThread(
    dependencies: ChatThreadDependencies,
    chatName: String,
    chatThreadId: String,
    userIds: List<String>
): CreateThreadResult {
    return when (val response = dependencies.messagesThreadRepository.createChatThread(
        chatName = chatName,
        chatThreadId = chatThreadId,
        userIds = userIds
    )) {
        is SuccessResource<*> -> NullableChatThreadSuccess(response.data as ThreadEntity?)
        is ErrorResource<*> -> {
            // Error code 5 is reported as the idle state rather than an error; every other code is
            // passed through.
            if (response.errorCode == 5) {
                CreateThreadIdle
            } else {
                CreateThreadError(response.errorCode)
            }
        }
        else -> error("Illegal state for FindChatThreadUseCase")
    }
}
