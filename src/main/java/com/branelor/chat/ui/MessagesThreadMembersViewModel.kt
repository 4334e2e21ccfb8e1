package com.branelor.chat.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.sync.ChatThreadRepository
import app.chat.thread.ChatMappers
import app.chat.thread.ThreadMembersCollector
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.launch
import rooms.RoomsInfoRepository
import app.auth.repository.AuthRepository

/** The members screen of a thread (DI case 66): the thread's stored members, without the user. */
class MessagesThreadMembersViewModel(
    roomsInfoRepository: RoomsInfoRepository,
    val messagesThreadRepository: ChatThreadRepository,
    val mapper: ChatMappers,
) : ViewModel() {
    /** The user's room, as MessagesThreadViewModel reads it; its userId is left out of the members. */
    val messagesThreadArgs by lazy { roomsInfoRepository.selectedWard.value.copy(userId = userRepository.currentUser.value.id) }

    /** The signed-in session; the DI sets it (as for MessagesThreadViewModel). */
    lateinit var userRepository: AuthRepository

    /** The members as the screen lists them (t_2 case 9 sets them, sorted). */
    val pendingParticipants = MutableLiveData<List<RecipientUI>>()

    /** Collects the thread's members into pendingParticipants while the screen lives. */
    fun loadMembers(threadId: String) {
        viewModelScope.launch { ThreadMembersCollector(this@MessagesThreadMembersViewModel, threadId).collectMembers() }
    }
}
