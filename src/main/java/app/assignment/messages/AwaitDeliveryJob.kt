/*
 * Suspends until the MessageFlow over the repository's non-null newMessage stream emits, runs
 * ResendMessageJob on that message, then reports success.
 */
package app.assignment.messages

import androidx.work.ListenableWorker.Result
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

internal class AwaitDeliveryJob(
    private val worker: AssignmentMessageThreadWorker,
    private val message: Message
) {

    suspend operator fun invoke(): Result {
        val deliveryCheckFlow = MessageFlow(worker.repository.newMessage.filterNotNull(), message, 0)
        // mapLatest cancels a resend still running when a newer message arrives; first() stops
        // collecting once one resend completes.
        return deliveryCheckFlow.mapLatest {
            ResendMessageJob(worker).invoke(message = it)
        }.map { Result.success() }.first()
    }
}
