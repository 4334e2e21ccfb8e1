/*
 * Looks up an existing chat thread for the given recipients, using the selected class's chat id
 * and the current room id, and updates the thread view model from the result. Only the lookup runs
 * on the IO dispatcher; the state updates run on the caller's context. A found thread switches the
 * screen to that thread. A missing thread or an error posts an error banner, and an idle result
 * puts the screen into new-thread mode.
 */
package app.chat.thread

import app.chat.send.CreateThreadError
import app.chat.send.CreateThreadIdle
import app.chat.send.NullableChatThreadSuccess
import app.core.Resource
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CreateThreadCoroutine2(
    private val viewModel: MessagesThreadViewModel,
    private val recipients: List<RecipientUI>,
) {
    suspend fun run() {
        val communityId = viewModel.classRepository.selectedClass.value.data.chatId
        val chatId = viewModel.currentRoom.id

        val findThreadResult = withContext(Dispatchers.IO) {
            viewModel.threadProvider.findChatThread(
                communityId = communityId,
                chatId = chatId,
                recipients = recipients
            )
        }

        when (findThreadResult) {
            is NullableChatThreadSuccess -> {
                val thread = findThreadResult.data
                // A success can still carry null. That case emits the same banner resource as an
                // error.
                if (thread != null) {
                    viewModel.participantsData.value = false
                    viewModel.isNewThread.emit(false)
                    val threadUi = viewModel.mapper.toThreadUI(thread)
                    viewModel.threadId.value = threadUi.id
                    viewModel.excludeSelfFromParticipants(threadUi)
                    viewModel.sendReadReceipt(threadUi.id)
                    // Suspends for one second before run returns, so a caller awaiting run resumes
                    // only after that pause.
                    delay(1000)
                } else {
                    viewModel.pendingState.emit(
                        Resource(R.string.error_create_thread_banner_content)
                    )
                }
            }

            CreateThreadIdle -> {
                viewModel.isNewThread.emit(true)
                viewModel.threadDataNewThread.value = ThreadState.CreatingThread
                // Passes a ThreadUI with an empty id and an empty participant list, because no
                // thread exists yet.
                viewModel.excludeSelfFromParticipants(ThreadUI("", emptyList()))
            }
            is CreateThreadError -> {
                viewModel.pendingState.emit(
                    Resource(R.string.error_create_thread_banner_content)
                )
            }
        }
    }
}
