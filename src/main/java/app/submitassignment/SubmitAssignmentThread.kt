package app.submitassignment

import app.chat.sync.ChatThreadRepository
import app.chat.sync.findChatThreadFunction
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.translation.AssociationType
import app.translation.MessageAssociation
import app.translation.ThreadEntity
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.bumptech.glide.e_2
import java.util.UUID
import result.Failure
import result.Success
import result.ThreadResult

// The submit flow's names for the view model's repositories: the signed-in user's, and the chat
// thread repository that creates, finds and sends to the assignment's thread.
val SubmitAssignmentViewModel.userRepository get() = authRepository
val SubmitAssignmentViewModel.threadsRepository get() = messageThreadRepository
val SubmitAssignmentViewModel.existingThreadsRepository get() = messageThreadRepository
val SubmitAssignmentViewModel.messagesRepository get() = messageThreadRepository

/** The thread made for an assignment is named after it. */
val SubmitAssignmentViewModel.threadInfo get() = mutableAssignment.value

/** Creates the thread named [name] with [participantIds] (the request carries no class), stored with its members. */
suspend fun ChatThreadRepository.createThread(classId: String, name: String, participantIds: List<String>): Resource<ThreadEntity> =
    when (val made = e_2.c0 { api.createChatThread(CreateChatThreadRequestBodyDTO(name, participantIds)) }) {
        is SuccessResource -> SuccessResource(made.data?.let { saveThread(it); ThreadEntity(it.id.orEmpty()) })
        is ErrorResource -> ErrorResource(null, made.message, made.errorCode)
        else -> ErrorResource(null)
    }

/** The existing thread of the class with these members, or the failure. */
suspend fun ChatThreadRepository.getThread(classId: String, participantIds: List<String>): ThreadResult =
    when (val found = e_2.c0 { findChatThreadFunction(this, classId, "", participantIds) }) {
        is SuccessResource -> found.data?.let { Success(ThreadEntity(it.id.orEmpty())) } ?: Failure(null)
        else -> Failure((found as? ErrorResource)?.message)
    }

/** Sends [content] to the thread, with [resource] attached when [shareResource]; the thread or the failure. */
suspend fun ChatThreadRepository.sendMessage(
    chatThreadId: String,
    content: String,
    resource: MessageAssociation,
    shareResource: Boolean,
): ThreadResult {
    val message = Message(
        deliveryId = UUID.randomUUID().toString(),
        chatThreadId = chatThreadId,
        association = if (shareResource) resource else MessageAssociation(),
        content = content,
    )
    return when (val sent = updateMessageFlag(message, true)) {
        is SuccessResource -> Success(ThreadEntity(chatThreadId))
        else -> Failure((sent as? ErrorResource)?.message)
    }
}

/** The assignment's existing thread is stored: the assignment is shared into it, as after creating one. */
suspend fun SubmitAssignmentViewModel.onThreadReady(assignmentId: String) {
    val sent = messagesRepository.sendMessage(
        mutableThreadId.value,
        assignmentId,
        resource = MessageAssociation(mutableAssignment.value.id, assignmentId, AssociationType.ASSOCIATION_TYPE_ASSIGNMENT),
        shareResource = true,
    )
    // Only a failure is reported, as after creating the thread.
    if (sent is Failure) showLoading()
}
