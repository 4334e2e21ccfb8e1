package app.chat.send

import com.branelor.chat.provider.domain.models.Message
import com.google.android.gms.internal.measurement.k3_2
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a stored message again (the thread screen's resend, run on the IO dispatcher): the
 * message's flag update through the use case's repository, then the message stored as sent (3) or
 * failed (2); gives BooleanToken or ErrorResult.
 */
class SendMessageTask(
    private val useCase: k3_2,
    private val message: Message,
    private val isFlagged: Boolean
) : suspend (CoroutineScope) -> UpdateMessageResult {
    override suspend fun invoke(scope: CoroutineScope): UpdateMessageResult =
        updateMessageCoroutine(useCase, message, isFlagged)
}
