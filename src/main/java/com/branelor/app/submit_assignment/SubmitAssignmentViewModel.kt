/*
 * Backs the assignment screen: it holds the loaded assignment, the draft response, the attachment
 * list and the chat thread id as LiveData and StateFlow fields that the fragment and its layout
 * bind to. Loading and turning in run in viewModelScope by passing this view model to helpers in
 * app.submitassignment, and state for the fragment goes out on actionsFlow, where MarkDoneState
 * becomes turnedInSubmission. Adding or removing an attachment or link replaces mutableAttachments
 * and then calls refreshHasChanges, which compares the draft with savedSubmission. A question
 * needs a thread id first: sendMessage creates a thread when mutableThreadId is empty, sendReply
 * stores it and subscribes, and onCleared unsubscribes.
 */
package com.branelor.app.submit_assignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentRepository
import app.auth.repository.AuthRepository
import app.chat.models.AttachmentUI
import app.chat.sync.ChatThreadRepository
import app.chat.sync.subscribeToChatThread
import app.chat.sync.unsubscribeFromChatThread
import app.chat.usecase.CreateChatThreadUseCase
import app.chat.usecase.SendMessageUseCase
import app.classes.ClassesRepository
import app.core.Resource
import app.data.ApiMapperHolder
import rooms.RoomsInfoRepository
import ward.Ward as RoomInfo
import submissions.SubmissionRepository as SubmitAssignmentRepository
import app.submissions.ui.AssignmentSubmissionUI
import app.submitassignment.AssignmentStatus
import app.submitassignment.AttachmentListMapper
import app.submitassignment.MarkDoneState
import app.submitassignment.SubmitAction
import app.submitassignment.SubmitAssignmentCoroutine2
import app.submitassignment.ViewAssignmentState
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.map
import com.branelor.attachments.provider.domain.Attachment
import models.LinkUI
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import app.submitassignment.ViewSubmissionHistory as ViewSubmissionHistoryAction
import app.ui.ObservableViewModelBase
import com.branelor.sanardo.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@HiltViewModel
class SubmitAssignmentViewModel @Inject constructor(
    val application: Application,
    val authRepository: AuthRepository,
    val submitAssignmentRepository: SubmitAssignmentRepository,
    val classesRepository: ClassesRepository,
    val messageThreadRepository: ChatThreadRepository,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val sendMessageUseCase: SendMessageUseCase,
    roomsInfoRepository: RoomsInfoRepository,
    val mapper: AttachmentListMapper,
    val attachmentsRepository: AttachmentRepository,
    val assignmentsRepository: ApiMapperHolder
) : ObservableViewModelBase() {

    /**
     * Read once, at construction, from the selected ward's current value, so a ward chosen later
     * is not seen by this view model.
     */
    val roomsInfo: RoomInfo = roomsInfoRepository.selectedWard.value

    val mutableHasChanges = MutableLiveData<Boolean>()
    val hasChanges: LiveData<Boolean> = mutableHasChanges

    val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    val mutableSelectedPosition = MutableLiveData<Int>()
    val selectedPosition: LiveData<Int> = mutableSelectedPosition

    /**
     * No replay and a buffer of one. While a value waits for a slow collector, a further emit is
     * dropped instead of suspending, and with no collector at all the emission is lost.
     */
    val actionChannel = MutableSharedFlow<ViewAssignmentState>(0, 1, BufferOverflow.DROP_LATEST)
    val actionsFlow = actionChannel.asSharedFlow()

    /**
     * A StateFlow, so sendMessage and submitAssignment can read the current assignment
     * synchronously through value, while asLiveData serves the observers.
     */
    val mutableAssignment = MutableStateFlow(AssignmentUI())
    val assignment = mutableAssignment.asLiveData()

    val mutableIsSending = MutableLiveData<Boolean>()
    val isSending: LiveData<Boolean> = mutableIsSending

    val mutableTitle = MutableStateFlow(application.getString(R.string.submit_assignment))
    val title = mutableTitle.asLiveData()

    val mutableSubmitType = MutableLiveData(AssignmentStatus.TurnIn)
    val mutableSelection = MutableLiveData<SubmitAction>()
    val selection: LiveData<SubmitAction> = mutableSelection
    val mutableDraftText = MutableLiveData<String>()
    val mutableAttachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachments = mutableAttachments.asLiveData()

    /**
     * The submission as last saved. refreshHasChanges compares the draft text and the attachment
     * list against it.
     */
    var savedSubmission = AssignmentSubmissionUI()

    val mutableLoading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>> = mutableLoading

    /**
     * Texts the fragment shows as toasts, with the same drop-when-full policy as actionChannel.
     */
    val events = MutableSharedFlow<String>(0, 1, BufferOverflow.DROP_LATEST)


    fun showLoading() {
        mutableLoading.value = Resource(true)
    }

    val currentUser = authRepository.currentUser.asLiveData()

    /**
     * A null draft counts as an empty string, so an untouched field matches a saved empty
     * response. Example: the saved response is "" and the draft is null, so the response is
     * unchanged; the saved attachments are [a] and the list is [a, b], so the lists differ and
     * true is posted. postValue lets this run off the main thread.
     */
    fun refreshHasChanges() {
        val changedResponse = savedSubmission.response != (mutableDraftText.value ?: "")
        val changedAttachments = savedSubmission.attachments != attachments.value.orEmpty()
        val changed = changedResponse || changedAttachments
        mutableHasChanges.postValue(changed)
    }

    /**
     * An empty id means no thread is known, so there is nothing to unsubscribe from.
     */
    override fun onCleared() {
        mutableThreadId.value.takeIf { it.isNotEmpty() }?.let { threadId ->
            messageThreadRepository.unsubscribeFromChatThread(threadId)
        }
    }

    /**
     * The thread is created lazily. With an empty mutableThreadId, the use case builds one from
     * the current assignment, sendReply stores that id and subscribes, and the message goes to the
     * new id. Later calls reuse the stored id.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch {
            val threadId = mutableThreadId.value.ifEmpty {
                createChatThreadUseCase(mutableAssignment.value).also {
                    sendReply(this@SubmitAssignmentViewModel, it)
                }
            }
            sendMessageUseCase(threadId, message)
        }
    }

    fun loadAssignment(assignmentId: String) {
        // Runs on the main thread: the load's collector also sets LiveData values (the call itself suspends).
        viewModelScope.launch {
            app.submitassignment.loadAssignment(this@SubmitAssignmentViewModel, assignmentId)
        }
    }

    /**
     * Stops the spinner and publishes an Int. The fragment scrolls to it, and errorMessage looks
     * it up as a string resource id.
     */
    fun selectPosition(position: Int) {
        mutableIsLoading.postValue(false)
        mutableSelectedPosition.postValue(position)
    }

    /**
     * Does nothing while a send is in progress, and nothing when the list is null or empty.
     */
    fun submitAttachments() {
        if (isSending.value == true) return

        attachments.value?.takeIf { it.isNotEmpty() }?.let { attachmentsToSubmit ->

            val attachmentIds = attachmentsToSubmit
                .filter { it.iconCategory == 2 }
                .map { it.id }
            // Only the ids of icon-category-2 attachments are passed. The flow is launched in
            // GlobalScope, so it keeps running after this view model is cleared, for example once
            // the back press has navigated away.
            attachmentsRepository.fetchAttachments("assignments", attachmentIds).launchIn(GlobalScope)
        }
    }

    companion object {
        // Stores the thread id and subscribes to that thread for the current class and room
        @JvmStatic
        fun sendReply(
            viewModel: SubmitAssignmentViewModel,
            threadId: String
        ) {
            // The id is stored before subscribing, so a later sendMessage reuses it and onCleared
            // can unsubscribe from it.
            viewModel.mutableThreadId.value = threadId
            // The selected class's id and the ward's id, together with the thread id, identify the
            // subscription.
            val currentActor = viewModel.classesRepository.selectedClass.value.data

            val threadUUID = currentActor.classId
            val room_id = viewModel.roomsInfo.id

            viewModel.messageThreadRepository.subscribeToChatThread(
                threadUUID,
                threadId,
                room_id
            )
        }
    }

    /**
     * Empty until a thread exists; sendMessage and onCleared both test for the empty string.
     */
    val mutableThreadId = MutableStateFlow("")
    val mutableSubmission = MutableLiveData<SubmissionUI>()
    val mutableIsEnabled = MutableLiveData(false)
    val isEnabled: LiveData<Boolean> = mutableIsEnabled

    @JvmField
    val mutableSelectedIndex = MutableLiveData(-1)
    val selectedIndex: LiveData<Int> = mutableSelectedIndex
    /**
     * Keeps the chosen submission, then navigates to its history together with the assignment's
     * current due date.
     */
    fun submitAssignment(submission: SubmissionUI) {
        mutableSubmission.value = submission
        val dueDate = mutableAssignment.value.dueDate
        val viewSubmissionHistoryAction = ViewSubmissionHistoryAction(submission, dueDate)
        navigate(viewSubmissionHistoryAction)
    }

    // ---- the submit form's members (SubmitAssignmentFragment) ----

    /** The assignment of this screen (the navigation argument), kept for loading it again. */
    var assignmentId = ""

    /** Keeps the assignment's id and loads it. */
    fun saveSubmissionInfo(assignmentId: String) {
        // Stored before the load starts, because getAssignmentInfo reads this field.
        this.assignmentId = assignmentId
        getAssignmentInfo()
    }

    /** Loads the assignment again (the load's collector fills the assignment, title, action and saved submission). */
    fun getAssignmentInfo() {
        loadAssignment(assignmentId)
    }

    /** Turns in the draft text and attachments (SubmitAssignmentCoroutine2). */
    fun turnInSubmission() {
        viewModelScope.launch { SubmitAssignmentCoroutine2(this@SubmitAssignmentViewModel) }
    }

    /** True once a turn-in succeeded (the submit collector's MarkDoneState). */
    val turnedInSubmission: LiveData<Boolean> =
        actionsFlow.filterIsInstance<MarkDoneState>().map { true }.asLiveData()

    /** The load's and the submit's errors arrive through selectPosition as string resources. */
    val errorMessage: LiveData<String> = selectedPosition.map { application.getString(it) }

    val mutableAttachmentsListExpanded = MutableLiveData(true)
    val attachmentsListExpanded: LiveData<Boolean> = mutableAttachmentsListExpanded

    fun toggleUploadViewVisibility() {
        // A null value counts as collapsed. true becomes false, and false or null becomes true.
        mutableAttachmentsListExpanded.value = mutableAttachmentsListExpanded.value != true
    }

    /** The device's default network: true while one is up, false when it is lost. */
    val isNetworkAvailable: Flow<Boolean> = callbackFlow {
        // A cold flow: each collector registers its own callback, and awaitClose unregisters it
        // when that collector is cancelled.
        val manager = application.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(true) }
            override fun onLost(network: Network) { trySend(false) }
        }
        // The current state is sent before registering, so a collector gets a value at once even
        // if no callback fires. Example: offline at start sends false, then a later onAvailable
        // sends true.
        trySend(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /** A message for each time the network goes away. */
    val connectionErrorMessage: LiveData<String> = isNetworkAvailable
        .filter { !it }.map { application.getString(R.string.no_connection_error) }.asLiveData()

    val mutableIsFabEnabled = MutableLiveData(true)
    val isFabEnabled: LiveData<Boolean> = mutableIsFabEnabled

    fun setFabIsEnabled(enabled: Boolean) {
        mutableIsFabEnabled.value = enabled
    }

    /** The attachments the submission will carry. */
    val attachmentList: LiveData<List<AttachmentUI>> get() = attachments

    /** An attachment picked on the attachments sheet (already uploaded there) joins the submission. */
    fun addAttachment(attachment: Attachment) {
        // Builds a new list instead of mutating the old one, so the StateFlow sees a different
        // value and emits it.
        mutableAttachments.value = mutableAttachments.value + mapper.mapAttachments(listOf(attachment))
        refreshHasChanges()
    }

    /** A row's confirmed delete: the attachment leaves the submission, a file (icon category 2) the server too. */
    fun removeAttachment(attachment: AttachmentUI) {
        // Removes the first element equal to the argument; the other elements stay in order.
        mutableAttachments.value = mutableAttachments.value - attachment
        // Only icon category 2 triggers the repository call. It runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        if (attachment.iconCategory == 2) attachmentsRepository.fetchAttachments("assignments", listOf(attachment.id)).launchIn(viewModelScope)
        refreshHasChanges()
    }

    /** Opens the system settings page of this app (where a denied permission is granted). */
    fun openAppSettings(context: Context) {
        // NEW_TASK lets a non-Activity context start this activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** A link picked on the attachments sheet joins the submission as a link attachment (icon category 1). */
    fun addLink(link: LinkUI) {
        // Only url and mimeType are set; every other field keeps AttachmentUI's default.
        mutableAttachments.value = mutableAttachments.value + AttachmentUI(url = link.url, mimeType = "link")
        refreshHasChanges()
    }

    /** Stores the id of the assignment's message thread. */
    fun setThreadId(threadId: String) {
        // Only stores the id; unlike sendReply, it does not subscribe to the thread.
        mutableThreadId.value = threadId
    }

    /** The add button's pipeline (permission, picked file, upload): SubmitAssignmentUploads.kt. */
    val uploads = SubmitAssignmentUploads(this)
}
