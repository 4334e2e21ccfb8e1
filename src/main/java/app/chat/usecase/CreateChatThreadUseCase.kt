package app.chat.usecase

import com.branelor.app.submit_assignment.AssignmentUI

/** Starts the chat thread about an assignment (its first reply) and gives the new thread's id. */
interface CreateChatThreadUseCase {
    suspend operator fun invoke(assignment: AssignmentUI): String
}
