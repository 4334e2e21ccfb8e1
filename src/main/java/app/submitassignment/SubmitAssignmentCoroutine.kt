/*
 * Looks up an existing thread for the assignment's teacher. On Success, it stores the thread id,
 * waits half a second and calls onThreadReady with the assignment id. Any other result, including
 * null, calls showLoading.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import kotlinx.coroutines.delay
import result.Success

class SubmitAssignmentCoroutine(
    val viewModel: SubmitAssignmentViewModel,
    val assignmentId: String
) {

    suspend operator fun invoke() {
        val vm = viewModel
        val repo = vm.existingThreadsRepository
        val courseId = vm.userRepository.currentUser.value.data.id
        val submissionUi = vm.assignment.value?.teacher
        // A missing teacher passes a list holding one empty string.
        handleResult(repo.getThread(courseId, listOf(submissionUi?.userId ?: "")))
    }

    private suspend fun handleResult(result: Any?) {
        val vm = viewModel
        when (val resource = result) {
            is Success -> {
                vm.setThreadId(resource.data.id)
                delay(500L)
                vm.onThreadReady(assignmentId)
            }
            else -> vm.showLoading()
        }
    }
}
