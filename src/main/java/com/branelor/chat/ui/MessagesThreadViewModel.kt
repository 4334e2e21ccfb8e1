package com.branelor.chat.ui

import android.webkit.MimeTypeMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.di.TaggedDelegate as FirebaseAnalyticsTracker

import app.attachments.AttachmentRepository

import app.support.AppHelper as AttachmentsUIDataMapper

import app.chat.models.AttachmentUI

import app.ui.NavigationViewModel

import app.chat.sync.ChatThreadRepository as ComposeChatRepository
import app.chat.sync.subscribeToChatThread

import app.chat.thread.ThreadState as ChatThreadData
import app.chat.thread.ChatMappers
import chatthread.DeleteFailedMessageAction
import app.chat.thread.FlagMessage
import chatthread.OpenAttachmentPickerAction
import app.chat.thread.OpenFailedMessageOptions
import app.chat.thread.RemoveMessageFlag as RemoveMessageFlagOptions
import chatthread.ResendMessageAction
import app.chat.thread.SendMessageAction
import app.chat.thread.ShowOriginalTextAction
import app.chat.thread.TranslateMessage

import app.classes.ClassesRepository

import app.chat.thread.RemoveFlagState

import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

import com.google.android.gms.internal.measurement.k3_2

import app.core.FeatureFlags
import app.core.Resource

import di.BundleFactory as UiAction

import options.DocumentOptionsMapper as CoroutineDispatcherProvider

import filetypes.DocumentFileType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import analytics.ChatMapper as ChatThreadMessageDataMapper

import app.forms.model.ParticipantUI

import rooms.RoomsInfoRepository

import app.chat.usecase.CreateChatThreadUseCase
import app.chat.usecase.SendMessageUseCase

import app.chat.send.ChatThreadDependencies

import java.io.File
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingSource
import androidx.room.RoomSQLiteQuery
import app.auth.repository.AuthRepository
import app.chat.dao.MessagePagingSource
import app.chat.data.MessageAndParticipant
import app.chat.thread.ChatEvent
import app.chat.thread.MessageAction
import app.chat.thread.MessageDetails
import app.chat.thread.MessageDetailsRequest
import app.chat.thread.MessageOpened
import app.chat.thread.MessageUiMapper
import app.chat.thread.MessageViewActionHandler
import app.chat.thread.SendThreadCoroutine
import app.chat.thread.ShowErrorBannerCoroutine
import app.chat.thread.ThreadMessageEmitter
import app.core.SuccessResource
import app.forms.model.FlagMessageForm
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R
import app.chat.sync.flagMessageFlow

class MessagesThreadViewModel(
    roomsInfoRepository: RoomsInfoRepository,
    val messagesThreadRepository: ComposeChatRepository,
    val classRepository: ClassesRepository,
    val attachmentsRepository: AttachmentRepository,
    val mapper: ChatMappers,
    private val dataMapper: ChatThreadMessageDataMapper,
    val flagManager: FeatureFlags,
    private val dispatchersProvider: CoroutineDispatcherProvider,
    private val findChatThreadUseCase: ChatThreadDependencies,
    val sendMessageUseCase: SendMessageUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    val resendMessageUseCase: k3_2,
    val analytics: FirebaseAnalyticsTracker,
    private val attachmentsUIDataMapper: AttachmentsUIDataMapper
) : NavigationViewModel() {

    private val dispatchers: CoroutineDispatcherProvider = dispatchersProvider

    private var hasLoaded = false
    /**
     * Read once, at first use (the selected ward with the signed-in user's id). A later room change is not seen by this ViewModel.
     */
    val currentRoom by lazy { roomsInfoRepository.selectedWard.value.copy(userId = userRepository.currentUser.value.id) }

    val maxParticipants: MutableStateFlow<Int> = MutableStateFlow(
        flagManager.getIntFlag("chat_max_participants").takeIf { com.bumptech.glide.d_2.C(it) } ?: Int.MAX_VALUE
    )
    val isNewThread: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pendingState = MutableStateFlow(Resource<Int>())

    val uiState: LiveData<Resource<Int>> = pendingState.asLiveData(Dispatchers.IO)

    val threadData = MutableLiveData<ThreadUI>()
    val threadDataNewThread = MutableLiveData<ChatThreadData>(ChatThreadData.NewThread)
    val threadDataSource = threadDataNewThread
    /**
     * True while the thread source still holds NewThread.
     */
    val threadDataMapped: LiveData<Boolean> = threadDataSource.map { it == ChatThreadData.NewThread }

    val threadId = MutableLiveData("")
    val threadIdSource = threadId

    val messagesData = MutableLiveData<Any>()
    private val messagesDataSource = messagesData
    val errorData = MutableLiveData<ChatErrorData>()

    val draftText: MutableLiveData<String> = MutableLiveData("")

    val attachmentsData: MutableLiveData<List<AttachmentUI>> = MutableLiveData()
    private val attachmentsMerged = MediatorLiveData<List<AttachmentUI>>()

    private val isLoadingData = MutableLiveData(false)
    private val isLoadingSource = isLoadingData

    private val navigationData = MutableLiveData<String>()
    val navigationSource = navigationData

    val snackbarData = MutableLiveData<Boolean>()
    val uploadData = MutableLiveData<Boolean>()
    val uploadSource = uploadData

    // Whether a voice message of the thread is playing; its row's play toggle sets it (CheckChangeListener case 1).
    val playingState = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = playingState
    // Whether a voice message's seek bar is being dragged (its row's seek listener sets it).
    val isSeeking = MutableLiveData(false)

    /**
     * No replay and no buffer, so an event emitted while nothing collects eventFlow is lost.
     */
    val eventChannel = MutableSharedFlow<MessagesThreadEvents>()
    val eventFlow: SharedFlow<MessagesThreadEvents> = eventChannel.asSharedFlow()

    val selectionData = MutableLiveData<ChatEvent>()
    private val selectionSource = selectionData
    val participantsData = MutableLiveData<Boolean>()
    private val participantsSource = participantsData

    private val isSendEnabled = MutableLiveData(false)
    private val isSendEnabledSource = isSendEnabled

    private val titleData = MutableLiveData<String>()
    private val titleSource = titleData
    private val scrollData = MediatorLiveData<Unit>()
    private val scrollSource = scrollData

    init {
        attachmentsMerged.addSource(attachmentsData) { attachments ->
            val existingAttachments = attachmentsMerged.value.orEmpty()
            // distinctBy keeps the first entry per id, so an attachment already in the merged list
            // wins over a newer one with the same id. Entries are never dropped by this source.
            attachmentsMerged.value = (existingAttachments + attachments).distinctBy { it.id }
        }
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            attachmentsRepository.attachments.collect { attachmentsData.value = it }
        }
    }

    val attachmentsMergedSource: LiveData<List<AttachmentUI>> = attachmentsMerged

    val filesState: MutableStateFlow<List<RecipientUI>> =
        MutableStateFlow(emptyList())
    val filesStateSource = filesState

    val recipientsData = MutableLiveData<List<ParticipantUI>>()
    private val recipientsSource = recipientsData

    val selectedAttachments = MutableLiveData<List<AttachmentUI>>()
    val selectedAttachmentsSource = selectedAttachments

    // Falls back to the bundled document types when Android does not know the extension.
    private fun getMimeType(fileName: String): String {
        // With no dot, lastIndexOf gives -1, so the whole name becomes the extension: "report.PDF"
        // gives "PDF", and "README" gives "README".
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // The bundled lookup only runs when the platform map returned null. It matches the
        // lowercased extension, so "PDF" resolves like "pdf".
        if (mimeType == null && DocumentFileType.values().any { it.hasExtension(extension) }) {
            mimeType = DocumentFileType.values()
                .first { it.hasExtension(extension.lowercase()) }
                .formats
                .first { it.extension == extension.lowercase() }
                .mimeType
        }
        // Only "audio/x-wav" is rewritten, to "audio/wav". Every other type passes through
        // unchanged.
        val normalizedMimeType = if (mimeType == "audio/x-wav") "audio/wav" else null
        // Unknown extensions never yield null. They fall back to the first format of the UNDEFINED
        // document type.
        return normalizedMimeType ?: mimeType ?: DocumentFileType.UNDEFINED.formats.first().mimeType
    }

    fun addAttachment(attachment: AttachmentUI) {
        val attachments = ArrayList<AttachmentUI>()
        attachments.addAll(selectedAttachments.value ?: emptyList())
        // At most ten attachments can be selected at once.
        if (attachments.size < 10) {
            // Uses equals, so re-adding an equal attachment is a silent no-op.
            if (!attachments.contains(attachment)) {
                attachments.add(attachment)
            }
        } else {
            // The list is left as is and the UI is told that the limit was hit.
            viewModelScope.launch {
                eventChannel.emit(MessagesThreadEvents.MaxAttachmentsReached)
            }
        }
        // Reassigned even when unchanged, so observers are notified in every case.
        selectedAttachments.value = attachments
    }

    fun onAction(action: UiAction) {
        when (action) {
            is SendMessageAction -> sendMessage(action.message)
            is TranslateMessage -> viewModelScope.launch(dispatchersProvider.io) {
                messagesThreadRepository.translateMessage(action.message)
            }
            is ShowOriginalTextAction -> viewModelScope.launch {
                messagesThreadRepository.showOriginalText(action.message)
            }
            is FlagMessage -> viewModelScope.launch {
                eventChannel.emit(MessageDetailsRequest(action.message))
            }
            // An object, matched by equality rather than by type.
            is RemoveMessageFlagOptions -> viewModelScope.launch {
                eventChannel.emit(MessageAction(action.message))
            }
            is OpenFailedMessageOptions -> viewModelScope.launch {
                eventChannel.emit(MessageOpened(action.message))
            }
            is ResendMessageAction -> viewModelScope.launch {
                messagesThreadRepository.resendMessage(action.message)
            }
            is DeleteFailedMessageAction -> viewModelScope.launch {
                messagesThreadRepository.deleteMessage(action.message)
            }
            is OpenAttachmentPickerAction -> viewModelScope.launch {
                eventChannel.emit(MessagesThreadEvents.OpenAttachmentPicker)
            }
            is MessageDetails -> viewModelScope.launch {
                ThreadMessageEmitter(this@MessagesThreadViewModel, action).emit()
            }
        }
    }

    internal fun loadThread(threadId: String) {
        // Expects the current class to be loaded. Its id scopes the thread together with the room
        // id.
        val classId = classRepository.selectedClass.value.data.classId
        val roomId = currentRoom.id
        messagesThreadRepository.subscribeToChatThread(classId, threadId, roomId)
    }

    fun resendMessage(messageUI: MessageUI) {
        viewModelScope.launch(dispatchersProvider.io) {
            messagesThreadRepository.resendMessage(messageUI)
        }
    }

    // A new thread has to be created before its first message is sent.
    private fun sendMessage(text: String) {
        if (isNewThread.value) {
            viewModelScope.launch {
                app.chat.thread.createThreadCoroutine(this@MessagesThreadViewModel, text)
            }
        } else {
            viewModelScope.launch(block = SendThreadCoroutine(this, text))
        }
    }

    // The current user is not listed among the thread's participants.
    fun excludeSelfFromParticipants(ui: ThreadUI) {
        // postValue lets this be called off the main thread. Fields other than participants are
        // kept by copy.
        threadData.postValue(ui.copy(participants = ui.participants.filter { it.id != currentRoom.userId }))
    }

    public override fun onCleared() {
        // A missing draft is saved as an empty string.
        messagesThreadRepository.saveDraft(draftText.value ?: "")
    }

    fun refreshMessages() {
        viewModelScope.launch {
            messagesThreadRepository.refreshMessages()
        }
    }

    /** Where the removal of a message's flag stands; the thread screen sets it back to Idle once it has shown the outcome. */
    val removeFlagState = MutableLiveData<RemoveFlagState>(RemoveFlagState.Idle)

    /** The images picked for the next message (at most 10; the sender box shows them). */
    val selectedImages = MutableLiveData<List<AttachmentUI>>()

    /** A picked document joins the selected attachments. */
    fun addDocument(attachment: AttachmentUI) = addAttachment(attachment)

    /** The failed-message sheet's resend (MessagesThreadActionLambda mode 0). */
    fun sendMessage(message: MessageUI) = onAction(ResendMessageAction(message))

    /** The failed-message sheet's delete (any other mode). */
    fun deleteMessage(message: MessageUI) = onAction(DeleteFailedMessageAction(message))

    /** The file last picked or recorded for the thread (ThreadActionLambda, off the main thread). */
    val selectedFile = MutableLiveData<File?>()

    /** Shows the error banner (a send that failed); the banner is the pending state's text. */
    fun showErrorBanner() {
        viewModelScope.launch(block = ShowErrorBannerCoroutine(this))
    }

    /** The report form can be sent: a reason is picked and the details hold 5 to 5000 characters (RefreshTimerTask sets it). */
    val reportEnabled: LiveData<Boolean> = uploadSource

    /** A report is on its way to the server. */
    val reportLoading = MutableLiveData(false)

    /** The report was accepted; the report screen then returns to the thread. */
    val reportSubmitted = MutableLiveData(false)

    /** Reports the message (POST v1/messages/{id}/flag with the reason); a failure shows the flag error banner and lets the form be sent again. */
    fun reportMessage(form: FlagMessageForm) {
        viewModelScope.launch {
            reportLoading.value = true
            uploadData.value = false
            flagMessageFlow(messagesThreadRepository, form.id, threadData.value?.id.orEmpty(), form.reasonType).collect { result ->
                reportLoading.value = false
                if (result is SuccessResource<*>) {
                    reportSubmitted.value = true
                } else {
                    uploadData.value = true
                    pendingState.emit(Resource(R.string.flag_message_error))
                }
            }
        }
    }

    /** What to show for the selected message after an action on it (translateMessage's result). */
    val selectedMessageViewAction = MutableLiveData<MessageViewActionHandler>()

    /** The repository's message for a failed action, shown beside the generic error. */
    val alertMessage = MutableLiveData<String>()

    /** The stored messages of the open thread, newest first, as the thread screen pages them (with their senders and read receipts). */
    fun createMessagesPagingSource(): PagingSource<Int, MessageAndParticipant> = MessagePagingSource(
        messagesThreadRepository.messagesThreadDao,
        RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id = ? ORDER BY created_at DESC", 1)
            .apply { bindString(1, threadData.value?.id.orEmpty()) },
        messagesThreadRepository.chatDaoHolder.database,
        "MessageEntity", "ParticipantEntity", "ReadReceiptEntity",
    )

    /** A stored message as the thread screen shows it. */
    fun toMessageUI(message: MessageAndParticipant) = MessageUiMapper(this).map(message)

    /** The new thread's recipient search text. */
    val queryText = MutableLiveData<String>()

    /** The recipients the search shows: those whose name holds the query once it has 3 characters, else all (RecipientFilterLambda). */
    val filteredRecipients = MediatorLiveData<List<RecipientUI>?>()
    /** Whether a flag removal (ClickHandler 10) is running: the screen's loading flag, which DeleteMessageCoroutine clears when the removal ends. */
    val flagRemovalInProgress: LiveData<Boolean>
        get() = isLoadingSource

    /** The same flag, as the flag removal sets it when it starts. */
    val flagRemovalInProgressSource: MutableLiveData<Boolean>
        get() = isLoadingData

    /** The thread repository, as the flag removal reads it. */
    val chatThreadRepository: ComposeChatRepository
        get() = messagesThreadRepository
    /** A resend worker that failed (ThreadActionLambda 0): the screen shows its error banner. */
    fun handleWorkerFailure() = showErrorBanner()
    /** The signed-in session; the DI sets it (case 67 passes no user repository). */
    lateinit var userRepository: AuthRepository
    /** The signed-in user: its role filters recipients, its id marks the user's own messages. */
    val currentUser get() = userRepository.currentUser.value

    /** The screen's view lifecycle, which the voice-message rows' players follow; the screen sets it (null until then). */
    var lifecycleOwner: LifecycleOwner? = null

    /** The mime type a picked file is sent with, from its name's extension (see getMimeType). */
    fun resolveMimeType(fileName: String) = getMimeType(fileName)
    /** The lookup of an existing thread with chosen recipients (the new-thread screen). */
    val threadProvider: ChatThreadDependencies get() = findChatThreadUseCase
}
