package app.chat.usecase

import app.auth.repository.AuthRepository
import app.chat.send.ModelLoadCoroutine
import app.chat.send.sendChatMessage
import app.chat.sync.ChatThreadRepository
import com.branelor.chat.provider.domain.models.MessageAttachment

/**
 * The send use case over what sendChatMessage is given: the signed-in user (the message's
 * creator) and the chat repository that stores the message and posts it. sendChatMessage takes
 * the thread id, then the text.
 */
class SendMessageUseCaseImpl(
    val userRepository: AuthRepository,
    val chatRepository: ChatThreadRepository,
) : SendMessageUseCase {
    override suspend fun invoke(
        threadId: String,
        message: String,
        attachments: List<MessageAttachment>,
        refresh: Boolean
    ): ModelLoadCoroutine = sendChatMessage(this, threadId, message, ArrayList(attachments), null, refresh) as ModelLoadCoroutine
}
