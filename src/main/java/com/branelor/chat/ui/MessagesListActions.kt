package com.branelor.chat.ui

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * The threads list's result key. The thread screen sets a Boolean under this key when a new
 * thread was created; read as a CreateNewThreadItemUI it is null, so the list only marks that the
 * next list update selects the thread of its arguments.
 */
const val OPEN_PENDING_THREAD = "new_chat_created"

/** A thread the list should open by its name (the name the list rows show). */
@Parcelize
data class CreateNewThreadItemUI(val name: String) : Parcelable

/** A push opens the list with a thread id: that thread opens once, when the list's threads first hold it. */
fun MessagesListViewModel.handleChatThreadId(chatThreadId: String?) {
    chatThreadId ?: return
    viewModelScope.launch {
        openThread(pagedThreads.asFlow().mapNotNull { threads -> threads.find { it?.id == chatThreadId } }.first())
    }
}

/** The new-thread button opens the thread screen without a thread (a new thread). */
fun MessagesListViewModel.onOpenCreateNewThreadMenuClick(view: View) {
    navigate(ActionOnlyNavDirections(R.id.action_messagesFragment_to_messagesThreadFragment))
}

/** Opens the listed thread whose name is the given one, if the list holds it. */
fun MessagesListViewModel.findActiveOrPendingThreadByName(at: CreateNewThreadItemUI) {
    pagedThreads.value?.find { it?.profileName == at.name }?.let { openThread(it) }
}
