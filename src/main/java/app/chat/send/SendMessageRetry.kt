/*
 * Sends the message through chatRepository and updates its flag. It then sends a copy with status
 * 3 if that update returned a SuccessResource, or 2 otherwise, and returns ChatSuccess or a
 * default ChatError to match.
 */
package app.chat.send

import app.core.SuccessResource
import app.chat.usecase.SendMessageUseCaseImpl as IncludedLayouts
import com.branelor.chat.provider.domain.models.Message

suspend fun saveAndSendMessage(chatLogicLayout: IncludedLayouts, message: Message, flag: Boolean): ModelLoadCoroutine {
    var chatRepository = chatLogicLayout.chatRepository
    chatRepository.sendMessage(message)
    val resourceUpdateMessageFlag = chatRepository.updateMessageFlag(message, flag)
    // Status 3 when the send succeeded, 2 when it failed
    return if (resourceUpdateMessageFlag is SuccessResource<*>) {
        chatRepository.sendMessage(message.copy(status = 3))
        ChatSuccess
    } else {
        chatRepository.sendMessage(message.copy(status = 2))
        ChatError()
    }
}
