package usecases

import app.chat.sync.ChatThreadRepository
import app.chat.thread.ChatMappers

/**
 * The chat-thread use case as the DI registry builds it (DependencyRegistry.chatThreadUseCase): the
 * component's thread repository and a new ChatMappers. Nothing in the program calls it yet.
 */
class ChatThreadUseCase(val repository: ChatThreadRepository, val mapper: ChatMappers)
