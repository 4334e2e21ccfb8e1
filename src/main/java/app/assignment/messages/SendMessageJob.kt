/*
 * Loads the message named by the worker's message_id input, updates its status and flag, sends it,
 * then waits up to 6000 ms for AwaitDeliveryJob.
 */
package app.assignment.messages

import androidx.work.ListenableWorker.Result
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class SendMessageJob(
    private val worker: AssignmentMessageThreadWorker
) {

    suspend operator fun invoke(): Result {
        val messageId = worker.inputData.keyValueMap["message_id"] as? String ?: ""
        // Called outside the try, so an exception here escapes the job instead of reaching the
        // status-2 fallback.
        val message = worker.repository.getChatThread(messageId)
        return try {
            worker.repository.onMessageStatusChanged(message)
            worker.repository.updateMessageFlag(message, false)
            worker.repository.sendMessage(message)

            // After 6000 ms withTimeout throws TimeoutCancellationException, which the catch below
            // treats like any other failure.
            withTimeout(6000){
                AwaitDeliveryJob(worker, message).invoke()
            }

        } catch (ex: Exception) {
            Timber.d(ex.message)
            // On failure or timeout the message is stored again with status 2
            worker.repository.onMessageStatusChanged(message.copy(status = 2))
            worker.repository.sendMessage(message.copy(status = 2))
            // Both paths return success, so WorkManager does not retry after a failed send.
            Result.success()
        }
    }

}
