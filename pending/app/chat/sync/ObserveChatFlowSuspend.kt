package app.chat.sync

import kotlinx.coroutines.flow.flow

/**
 * Cold flow that emits exactly one result per collection, wrapped by safeApiCall.
 */
internal fun ChatThreadRepository.observeMessageItem(messageId: String) = flow {
    emit(safeApiCall { fetchMessageItem(messageId) })
}
