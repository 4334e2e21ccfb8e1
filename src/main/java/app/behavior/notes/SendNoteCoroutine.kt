/*
 * Sends a behavior note to chat and opens the resulting thread. Sender and student names are read
 * from the view model's state, and a NoteMessage is built from the note. The send runs on the chat
 * repository's IO dispatcher. On success the returned thread is mapped to its UI form and the view
 * model navigates to it.
 */
package app.behavior.notes

import app.chat.thread.ChatMappers
import app.core.Resource
import app.behavior.model.Note
import chatmodels.ChatMessageData
import com.branelor.pbis.behavior.BehaviorViewModel
import kotlinx.coroutines.withContext
import noteinput.NoteMessage
import noteinput.NoteTypeInput
import notemessaging.SendNoteAsMessageUseCaseImpl
import notemessaging.SendNoteError
import notemessaging.SendNoteSuccess
import notemessaging.sendNoteMessage

suspend fun sendNoteCoroutine(
    viewModel: BehaviorViewModel,
    noteUi: Note,
    userEmail: String
) {
    val sendNoteAsMessageUseCaseImpl =
        viewModel.sendNoteAsMessageUseCase as SendNoteAsMessageUseCaseImpl
    // Safe casts are used, so when the state is not a Resource holding ChatMessageData the sender
    // name falls back to empty instead of throwing.
    val resource = viewModel.state.value as? Resource<*>
    val chatMessageData = resource?.data as? ChatMessageData
    val userName = chatMessageData?.message ?: ""

    val viewState = viewModel.uiState.value
    val student = viewState.student
    val studentName = student?.name ?: ""

    val message = NoteMessage(
        noteId = noteUi.id,
        studentId = noteUi.studentId,
        userMessage = noteUi.text,
        type = NoteTypeInput(noteUi.category.id),
        flairId = "",
        missingFlairId = false,
        teacherId = noteUi.sender.id
    )

    // withContext suspends until the send completes, then resumes on the caller's context, so the
    // navigation below does not run on the IO dispatcher.
    val result = withContext(sendNoteAsMessageUseCaseImpl.chatRepository.dispatcherIO) {
        sendNoteMessage(
            message = message,
            useCase = sendNoteAsMessageUseCaseImpl,
            userName = userName,
            userEmail = userEmail,
            studentName = studentName
        )
    }

    when (result) {
        is SendNoteError -> {
            // Failures are ignored
        }
        is SendNoteSuccess -> {
            val thread = result.thread
            val threadUi = ChatMappers().toThreadUI(thread)
            viewModel.navigate(ActionToMessagesThread(threadUi))
        }
    }
}
