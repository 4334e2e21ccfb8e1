/*
 * Fetches a chat thread for the given users through the chat repository, stores its messages, and
 * maps the repository resource to a success or error result.
 */
package app.chat.send

import app.chat.sync.ChatRepository
import app.core.ErrorResource
import app.core.SuccessResource
import app.holder.RepositoryHolder
import app.translation.ThreadEntity

suspend fun loadChatThread(
    dependencies: RepositoryHolder,
    threadId: String,
    userIds: List<String>
): ChatThreadResult {
    val result = (dependencies.repository as ChatRepository).fetchChatThread(threadId, userIds)
    // A success with null data still fails, with code 0; any resource that is neither success nor
    // error also ends with code 0.
    if (result is SuccessResource<*>) {
        (result.data as ThreadEntity?)?.let { threadEntity ->
            (dependencies.repository as ChatRepository).updateMessages(threadEntity.messages)
            return ChatThreadResultSuccess(threadEntity)
        }
        return ChatThreadResultError(0) // BAD DATA FROM REPO
    }
    if (result is ErrorResource<*>) return ChatThreadResultError(result.errorCode)
    return ChatThreadResultError(0)
}
