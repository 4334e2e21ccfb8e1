package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import app.chat.thread.ChatMappers
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.chat.sync.ChatThreadRepository
import app.chat.model.Participant

@HiltViewModel
class MessagesThreadDetailsViewModel @Inject constructor(
    val repository: ChatThreadRepository,
    private val messageThreadMapper: ChatMappers
) : NavigationViewModel() {
    /**
     * Starts as null, so observers can get null before selectMessage is called.
     */
    private val _selectedMessage = MutableLiveData<MessageUI?>(null)
    val selectedMessage: LiveData<MessageUI?> = _selectedMessage
    /**
     * Both lists start empty rather than null, so adapters can submit them straight away.
     */
    private val _threadState = MutableLiveData<List<Participant>>(emptyList())
    @JvmField
    val threadState: LiveData<List<Participant>> = _threadState
    private val _threadStateFlow = MutableLiveData<List<Participant>>(emptyList())
    val threadStateFlow: LiveData<List<Participant>> = _threadStateFlow
    /**
     * Start as false and are not changed anywhere in this model.
     */
    private val _isSending = MutableLiveData(false)
    @JvmField
    val isSending: LiveData<Boolean> = _isSending
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    fun selectMessage(item: MessageUI) {
        _selectedMessage.value = item
    }

    /** The thread's mappers, as the seen-by loaders read them. */
    val mapper: ChatMappers
        get() = messageThreadMapper

    /** The two lists' sources, as ThreadListCollector posts them: messagesData behind threadState, membersData behind threadStateFlow. */
    @JvmField
    val messagesData = _threadState
    @JvmField
    val membersData = _threadStateFlow
    /** The second list as the details binding reads it. */
    @JvmField
    val threadDetails: LiveData<List<Participant>> = _threadStateFlow
    /** Flipped by the binding's toggles; the attachments toggle's state is read back as attachmentsExpanded. */
    @JvmField
    val isAttachmentsExpanded = MutableLiveData(false)
    @JvmField
    val attachmentsExpanded: LiveData<Boolean> = isAttachmentsExpanded
    @JvmField
    val isMembersExpanded = MutableLiveData(false)
}
