package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.assignment.messages.SendMessageJob
import app.chat.sync.ChatThreadRepository

/**
 * Sends an assignment's reply (the stored message of the input's "message_id") and waits for its
 * delivery; the assignment screens enqueue it (IndexedProvider case 0 builds it).
 */
class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    val repository: ChatThreadRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = SendMessageJob(this).invoke()
}
