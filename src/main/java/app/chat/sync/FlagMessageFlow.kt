/*
 * Emits a single value: the result of flagMessageFunction wrapped by e_2.c0.
 */
package app.chat.sync

import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.flow

fun flagMessageFlow(
    repository: ChatThreadRepository,
    messageId: String,
    chatThreadId: String,
    reason: String
) = flow {
    emit(e_2.c0 { flagMessageFunction(repository, messageId, chatThreadId, reason) })
}
