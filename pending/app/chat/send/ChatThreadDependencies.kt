package app.chat.send

import app.chat.sync.ChatRepository
import app.common.DocumentOptionsMapper

/**
 * Only holds references; it does no work of its own.
 */
class ChatThreadDependencies(
    val messagesThreadRepository: ChatRepository,
    val dispatchersProvider: DocumentOptionsMapper
): ChatThreadDependencyProvider {
}
