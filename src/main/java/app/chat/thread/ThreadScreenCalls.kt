package app.chat.thread

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentRepository
import app.chat.adapters.AttachmentListAdapter
import app.chat.send.ChatThreadDependencies
import app.chat.send.ChatThreadResult
import app.chat.send.ChatThreadResultError
import app.chat.send.ChatThreadResultSuccess
import app.chat.sync.ChatThreadRepository
import app.translation.ThreadEntity
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import app.forms.model.FlagMessageForm
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.chat.ui.models.RecipientUI
import com.bumptech.glide.e_2
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.data.repository.ResponseMapper
import app.chat.sync.markThreadRead

// The thread screen's helpers call the repositories, view models and screens under these names;
// each hands on to the member that does the work.

/** Asks for an attachment slot in the section (POST v1/{section}/attachments): loading, then the slot or the error. */
fun AttachmentRepository.createAttachment(sectionName: String, request: CreateAttachmentRequestDTO) =
    uploadAttachment(sectionName, request)

/** Puts the file to the slot's presigned URL with its content type: loading, then the outcome. */
fun AttachmentRepository.uploadFile(url: String, file: File, contentType: String?) =
    downloadAttachment(url, file, contentType)

/** Sends a picked file (MessagesThreadUploadFileSuspend): copied into [folder] and uploaded (the requests off the main thread, the outcome on it, where the picked attachments are set). */
fun MessagesThreadViewModel.sendAttachment(fileName: String, fileSize: Long, stream: InputStream, folder: String) {
    viewModelScope.launch { sendAttachmentCoroutine(this@sendAttachment, fileName, fileSize, stream, folder) }
}

/** The thread repository, as the send coroutine reads it. */
val MessagesThreadViewModel.repository: ChatThreadRepository
    get() = messagesThreadRepository

/** Stores one message (replacing the stored one with its delivery id). */
suspend fun ChatThreadRepository.insertMessage(message: Message) = insertMessages(listOf(message))

/** Stores the message as it stands (a failed one is kept to be resent). */
suspend fun ChatThreadRepository.saveMessage(message: Message) = sendMessage(message)

/** The message's translation into [language]: loading, then the translated text or the error. */
fun ChatThreadRepository.getTranslatedMessage(messageId: String, language: String): Flow<Resource2<String>> = flow {
    emit(LoadingResource(null))
    when (val result = e_2.c0 { api.translateMessage(messageId, TranslateMessageRequestDTO(messageId, language)) }) {
        is SuccessResource -> emit(SuccessResource(result.data?.content.orEmpty()))
        is ErrorResource -> emit(ErrorResource(null, result.message, result.errorCode))
        else -> Unit
    }
}

/** Looks up the thread of [communityId] and [chatId] with these recipients: found, none yet, or the error. */
suspend fun ChatThreadDependencies.findChatThread(communityId: String, chatId: String, recipients: List<RecipientUI>) =
    app.chat.send.findChatThread(this, communityId, chatId, recipients.map { it.userId })

/** Reports the message with the reason and the reporter's text (the report screen's send button). */
fun MessagesThreadViewModel.reportMessage(messageId: String, details: String, reasonType: String) =
    reportMessage(FlagMessageForm(messageId, reasonType, details, details))

/** The thread's view model the report screen works on (its parent's). */
val ReportMessageFragment.threadViewModel: MessagesThreadViewModel
    get() = getViewModel() as MessagesThreadViewModel

/** The seen-by screen's repository, under the thread screen's name. */
val MessagesThreadDetailsViewModel.messagesThreadRepository: ChatThreadRepository
    get() = repository

/** Whether recording or playing is under way: the reset button clears it. */
val ThreadStateViewModel.recordingState: MutableLiveData<Boolean>
    get() = recordingFlag

/** Hands the recorded file to the sheet's listener (the confirm button). */
fun RecordAudioMessageFragment.recordedFile(file: File) {
    recordingListener?.invoke(file)
}

/** Puts the row of the file whose download failed back from loading into its error state. */
fun AttachmentListAdapter.removePending(fileName: String) {
    currentList?.let { list -> list.indexOfFirst { it.fileName == fileName }.takeIf { it >= 0 }?.let { notifyItemRangeChanged(it, 1, 2) } }
}

/** The thread screen's one-off events, as the relaying coroutine emits them. */
val MessagesThreadViewModel.events
    get() = eventChannel

/** The data of a success; null for loading and errors. */
fun Resource2<*>.dataOrNull(): Any? = (this as? SuccessResource<*>)?.data

/** The thread repository, as the new-thread coroutine reads it. */
val MessagesThreadViewModel.threadRepository: ChatThreadRepository
    get() = messagesThreadRepository

/** Starts a thread of the class with these members (POST v1/chat_threads): the new thread (stored with its members), or the error's code. */
suspend fun ChatThreadRepository.createThread(classId: String, participantIds: List<String>): ChatThreadResult =
    when (val made = e_2.c0 { api.createChatThread(CreateChatThreadRequestBodyDTO(classId, participantIds)) }) {
        is SuccessResource -> ChatThreadResultSuccess(made.data?.let { saveThread(it) } ?: ThreadEntity(""))
        is ErrorResource -> ChatThreadResultError(made.errorCode)
        else -> ChatThreadResultError(0)
    }

/** Sends the text the user wrote to the open thread (once the new thread is the open one). */
fun MessagesThreadViewModel.submitMessage(text: String) = onAction(SendMessageAction(text))

/** Marks the thread read for the user (POST of its first page with UPDATE_LAST_MESSAGE_READ_AT, as markThreadRead does). */
suspend fun MessagesThreadViewModel.sendReadReceipt(threadId: String) = markThreadRead(threadRepository, threadId)

/** The class's members a new thread can go to (GET v1/classes/[class_id]/attendees, ResponseMapper's variant 1); its flow gives loading, then the list. */
fun ChatThreadRepository.fetchMessages() = ResponseMapper(1, this)
