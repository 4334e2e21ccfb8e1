/*
 * Stores a message's flag through the chat repository, then sends the message again with status 3
 * if that worked or status 2 if not.
 */
package app.chat.send

import app.chat.sync.ChatThreadRepository as ChatRepository
import app.core.SuccessResource
import com.branelor.chat.provider.domain.models.Message
import com.google.android.gms.internal.measurement.k3_2

suspend fun updateMessageCoroutine(
    dependencies: k3_2,
    message: Message,
    isFlagged: Boolean
): UpdateMessageResult {
    val response = (dependencies.E as ChatRepository).updateMessageFlag(message, isFlagged)
    // Only a success resource counts; any other response takes the error branch and returns the
    // default ErrorResult.
    return if (response is SuccessResource<*>) {
        (dependencies.E as ChatRepository).sendMessage(message.copy(status = 3))
        BooleanToken
    } else {
        // UNABLE TO UPDATE MESSAGE FLAG
        (dependencies.E as ChatRepository).sendMessage(message.copy(status = 2))
        ErrorResult()
    }
}
