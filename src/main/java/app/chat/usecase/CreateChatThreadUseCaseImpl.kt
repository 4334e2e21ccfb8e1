package app.chat.usecase

import app.chat.sync.ChatThreadRepository
import app.classes.ClassesRepository
import app.core.SuccessResource
import app.submitassignment.createThread
import com.branelor.app.submit_assignment.AssignmentUI

/**
 * Starts the assignment's thread with its teacher in the selected class (the thread's class goes
 * where the request names it); a thread that can't be made gives an empty id.
 */
class CreateChatThreadUseCaseImpl(val chatRepository: ChatThreadRepository, val classesRepository: ClassesRepository) : CreateChatThreadUseCase {
    override suspend fun invoke(assignment: AssignmentUI): String =
        ((chatRepository.createThread("", classesRepository.selectedClass.value.data.classId, listOf(assignment.teacher.userId)) as? SuccessResource)?.data?.id).orEmpty()
}
