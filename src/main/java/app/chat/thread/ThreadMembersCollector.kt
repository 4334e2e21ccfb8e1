package app.chat.thread

import androidx.databinding.t_2
import com.branelor.chat.ui.MessagesThreadMembersViewModel

class ThreadMembersCollector(
    private val viewModel: MessagesThreadMembersViewModel,
    private val chatThreadId: String,
) {

    /** Collects the participants of the thread into the view model. */
    suspend fun collectMembers() {
        // The collector with code 9 hands each emitted participant list to the view model; this
        // suspends while the flow keeps emitting.
        viewModel.messagesThreadRepository.getChatParticipants(chatThreadId)
            .collect(t_2(9, viewModel))
    }
}
