package com.branelor.chat.ui

import androidx.lifecycle.viewModelScope
import app.chat.thread.sendReadReceipt
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.chat.thread.RecipientFilterLambda
import app.chat.thread.ThreadState
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.flow.MutableStateFlow

// The thread view model's members under the names other classes call (the view model's own file keeps its first-commit form).

/** The class's members a new thread can go to (t_2 10 sets them from the attendees; the recipient filter reads them as RecipientUI). */
@Suppress("UNCHECKED_CAST")
val MessagesThreadViewModel.participants
    get() = recipientsData as MutableLiveData<List<RecipientUI>>
/** The signed-in member of the room, whom t_2 10 leaves out of the participants. */
val MessagesThreadViewModel.chatSessionViewModel get() = currentRoom

/** The attachments asked for upload, kept with the view model (StateCollector 8 clears them with "" once an upload succeeded). */
class RequestedAttachments : AutoCloseable {
    val value = MutableStateFlow("")
    override fun close() {}
}
val MessagesThreadViewModel.requestedAttachments
    get() = (getCloseable<RequestedAttachments>(RequestedAttachments::class.java.name)
        ?: RequestedAttachments().also { addCloseable(RequestedAttachments::class.java.name, it) }).value
fun MessagesThreadViewModel.updateRequestedAttachments(attachments: String) { requestedAttachments.value = attachments }

/** Opens the thread the screen was given: it shows as an existing thread, whose messages are paged in and watched on the socket. */
fun MessagesThreadViewModel.openThread(thread: ThreadUI) {
    threadData.value = thread
    // The thread's id, which the members and attachments screens read (as a found thread sets it).
    threadId.value = thread.id
    threadDataNewThread.value = ThreadState.ExistingThread
    loadThread(thread.id)
    // As for a thread found by its members: the thread is marked read.
    viewModelScope.launch { sendReadReceipt(thread.id) }
}

/** A new thread: the class's members are fetched for the recipient search, then the typed text filters them (RecipientFilterLambda). */
fun MessagesThreadViewModel.startNewThread() {
    viewModelScope.launch {
        app.chat.thread.observeChatCoroutine(this@startNewThread)
        RecipientFilterLambda(this@startNewThread, 1).invoke(null)
    }
}
