/*
 * Runs retryMessage as WorkManager background work and reports success when it returns. Any
 * Exception it throws becomes Result.failure, which ends this work without a retry.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.continuations.retryMessage
import app.chat.sync.ChatThreadRepository
import kotlinx.coroutines.coroutineScope

class MessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    val messageThreadRepository: ChatThreadRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            retryMessage()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
