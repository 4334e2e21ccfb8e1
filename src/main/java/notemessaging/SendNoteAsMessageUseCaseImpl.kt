package notemessaging

import app.behavior.model.Note
import app.chat.send.ChatThreadDependencies
import app.chat.usecase.SendMessageUseCase
import app.classes.ClassesRepository
import app.submitassignment.createThread
import app.core.SuccessResource
import app.translation.ThreadEntity
import noteinput.NoteMessage
import noteinput.NoteTypeInput
import options.DocumentOptionsMapper
import rooms.RoomsInfoRepository
import usecases.SendNoteAsMessageUseCase
import app.chat.usecase.CreateChatThreadUseCase

/** How sending a note as a message ended: the thread it went to, or an error. */
sealed class SendNoteResult
object SendNoteError : SendNoteResult()
data class SendNoteSuccess(val thread: ThreadEntity) : SendNoteResult()

/** Sends a reply to a note as a chat message (see [sendNoteMessage]). */
class SendNoteAsMessageUseCaseImpl(
    val roomsInfoRepository: RoomsInfoRepository,
    val classesRepository: ClassesRepository,
    val chatRepository: ChatThreadDependencies,
    val sendMessageUseCase: SendMessageUseCase,
    val dispatchersProvider: DocumentOptionsMapper,
) : SendNoteAsMessageUseCase {
    /** A reply from the notes tab: the note is about the selected ward (its category is not loaded). */
    override suspend fun invoke(note: Note, message: String) {
        val ward = roomsInfoRepository.selectedWard.value
        sendNoteMessage(
            NoteMessage(note.id, ward.userId, message, NoteTypeInput(""), "", false, note.sender.id),
            this, "", "", "${ward.firstName} ${ward.lastName}".trim(),
        )
    }

    /** As the DI makes it, with the assignment-thread use case too; a note's thread is found through [chatRepository], so that one is not kept. */
    constructor(
        roomsInfoRepository: RoomsInfoRepository,
        chatRepository: ChatThreadDependencies,
        createChatThreadUseCase: CreateChatThreadUseCase,
        sendMessageUseCase: SendMessageUseCase,
        dispatchersProvider: DocumentOptionsMapper,
        classesRepository: ClassesRepository,
    ) : this(roomsInfoRepository, classesRepository, chatRepository, sendMessageUseCase, dispatchersProvider)
}

/**
 * Finds or starts the selected class's thread with the note's teacher, then sends the note's text
 * into it. A thread that can't be had is an error and nothing is sent.
 */
suspend fun sendNoteMessage(
    message: NoteMessage,
    useCase: SendNoteAsMessageUseCaseImpl,
    userName: String,
    userEmail: String,
    studentName: String,
): SendNoteResult {
    val repository = useCase.chatRepository.messagesThreadRepository
    val classId = useCase.classesRepository.selectedClass.value.data.classId
    val found = repository.createChatThread(classId, "", listOf(message.teacherId)) as? SuccessResource
        ?: repository.createThread("", classId, listOf(message.teacherId)) as? SuccessResource
    val thread = found?.data ?: return SendNoteError
    useCase.sendMessageUseCase(thread.id, message.userMessage)
    return SendNoteSuccess(thread)
}
