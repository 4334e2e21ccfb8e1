package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import app.chat.thread.ChatMappers
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.chat.sync.ChatThreadRepository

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
    private val _threadState = MutableLiveData<List<MessageUI>>(emptyList())
    val threadState: LiveData<List<MessageUI>> = _threadState
    private val _threadStateFlow = MutableLiveData<List<MessageUI>>(emptyList())
    val threadStateFlow: LiveData<List<MessageUI>> = _threadStateFlow
    /**
     * Start as false and are not changed anywhere in this model.
     */
    private val _isSending = MutableLiveData(false)
    val isSending: LiveData<Boolean> = _isSending
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    fun selectMessage(item: MessageUI) {
        _selectedMessage.value = item
    }

    /** The thread's mappers, as the seen-by loaders read them. */
    val mapper: ChatMappers
        get() = messageThreadMapper
}
