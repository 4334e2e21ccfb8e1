/*
 * Creates a chat thread for the selected class from the current participants' user ids. On success
 * it marks the view model as showing an existing thread, records an analytics event, loads the new
 * thread and then submits the pending message; any other result only refreshes the messages.
 */
package app.chat.thread

import chatmodels.SentMessageParams
import app.chat.send.ChatThreadResultSuccess
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.delay

suspend fun createThreadCoroutine(
    viewModel: MessagesThreadViewModel,
    messageId: String
) {
    val participantIds = viewModel.filesStateSource.value.map { it.userId }
    val classId = viewModel.classRepository.selectedClass.value.data.classId

    // Only ChatThreadResultSuccess goes on to set up the thread; every other result type falls
    // through to refreshMessages.
    when (val result = viewModel.threadRepository.createThread(classId, participantIds)) {
        is ChatThreadResultSuccess -> {
            viewModel.participantsData.value = true
            viewModel.isNewThread.emit(false)

            val createdThread = viewModel.mapper.toThreadUI(result.data)
            viewModel.threadId.value = createdThread.id

            val sentMessageParams = SentMessageParams(
                viewModel.classRepository.selectedClass.value.data.classId,
                viewModel.filesState.value.size.toString()
            )
            viewModel.analytics.eventTracker.trackEvent(
                "ComposeChatThread",
                mapOf(
                    "ClassId" to sentMessageParams.classId,
                    "ProductSection" to sentMessageParams.productSection,
                    "ThreadType" to sentMessageParams.threadType,
                    "NumOfParticipants" to sentMessageParams.numOfParticipants
                )
            )
            // The participant list, read receipt and thread load all run against the new id before
            // the message is sent.
            viewModel.excludeSelfFromParticipants(createdThread)
            viewModel.sendReadReceipt(createdThread.id)
            viewModel.loadThread(createdThread.id)

            // Short pause before the pending message is sent to the new thread.
            delay(500)
            // The message is submitted only on the success path, so a failed thread creation never
            // sends it.
            viewModel.submitMessage(messageId)
        }

        else -> viewModel.refreshMessages()
    }
}
