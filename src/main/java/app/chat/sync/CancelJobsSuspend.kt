/*
 * Deletes a stored chat thread, then cancels the scope's child jobs; the scope stays usable.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

internal suspend fun ChatThreadRepository.cancelJobs(scope: CoroutineScope, chatThreadId: String) {
    dao.deleteChatThread(chatThreadId)
    scope.coroutineContext.cancelChildren()
}
