package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import kotlinx.coroutines.CoroutineScope

/** The message thread work succeeded: the screen is told the message was sent (its snackbar, then back). */
suspend fun OnMessageSentCoroutine(viewModel: SubmitAssignmentViewModel) {
    viewModel.actionChannel.emit(MessageSent)
}

/** [OnMessageSentCoroutine] as the block the submit screen's work observer launches. */
class WorkSucceededLambda(private val viewModel: SubmitAssignmentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OnMessageSentCoroutine(viewModel)
}
