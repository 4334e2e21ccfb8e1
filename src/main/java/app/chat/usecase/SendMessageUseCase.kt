package app.chat.usecase

import app.chat.send.ModelLoadCoroutine
import com.branelor.chat.provider.domain.models.MessageAttachment

/**
 * Sends a message to a thread (the thread screen's send, with the picked attachments; the
 * assignment screen's reply): stored as sending (status 1), posted, then stored as sent (3) or
 * failed (2); gives ChatSuccess or ChatError. The implementation is what sendChatMessage is given
 * (the current user's repository and the chat repository); [refresh] moves the thread's last read time (UPDATE_LAST_MESSAGE_READ_AT).
 */
interface SendMessageUseCase {
    suspend operator fun invoke(
        threadId: String,
        message: String,
        attachments: List<MessageAttachment> = emptyList(),
        refresh: Boolean = true
    ): ModelLoadCoroutine
}
