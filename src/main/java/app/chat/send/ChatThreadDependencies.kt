package app.chat.send

import app.chat.sync.ChatThreadRepository
import options.DocumentOptionsMapper

/**
 * Only holds references; it does no work of its own.
 */
class ChatThreadDependencies(
    val messagesThreadRepository: ChatThreadRepository,
    val dispatchersProvider: DocumentOptionsMapper
): ChatThreadDependencyProvider {
    /** The dispatcher a note's message is sent on. */
    val dispatcherIO get() = dispatchersProvider.io
}
