package app.chat.usecase

import app.chat.sync.ChatThreadRepository
import app.core.SuccessResource
import app.submitassignment.createThread
import com.branelor.app.submit_assignment.AssignmentUI

/**
 * Starts the assignment's thread with its teacher, named after the assignment (as the submit
 * flow's SubmissionCoroutine does); a thread that can't be made gives an empty id.
 */
class CreateChatThreadUseCaseImpl(val chatRepository: ChatThreadRepository) : CreateChatThreadUseCase {
    override suspend fun invoke(assignment: AssignmentUI): String =
        ((chatRepository.createThread("", assignment.title, listOf(assignment.teacher.userId)) as? SuccessResource)?.data?.id).orEmpty()
}
