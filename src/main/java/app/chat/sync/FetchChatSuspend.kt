/*
 * Fetches one message by id from the API and returns its result unchanged.
 */
package app.chat.sync

internal suspend fun ChatThreadRepository.fetchMessageItem(messageId: String) =
    api.getMessageItem(messageId)
