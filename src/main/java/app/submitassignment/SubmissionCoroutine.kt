/*
 * Creates a thread through threadsRepository for the assignment's teacher and shares the
 * assignment into it. On success with data, it stores the thread id, waits one second, then sends
 * a message carrying the assignment as a shared resource. Error code 5 hands off to
 * SubmitAssignmentCoroutine, which looks up an existing thread. Other errors, null data or a
 * failed send end in showLoading.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.translation.AssociationType as ResourceType
import app.translation.MessageAssociation as SharedResource
import app.core.ErrorResource
import app.core.SuccessResource
import result.Failure

class SubmissionCoroutine(
    val viewModel: SubmitAssignmentViewModel,
    val assignmentId: String
) {

    suspend operator fun invoke() {
        val vm = viewModel
        val repo = vm.threadsRepository
        val courseId = vm.userRepository.currentUser.value.data.id
        val teacherId = vm.threadInfo.title
        val teacher = vm.assignment.value?.teacher
        // A missing teacher passes a list holding one empty string, not an empty list.
        val res = repo.createThread(courseId, teacherId, listOf(teacher?.userId ?: ""))
        if (res is SuccessResource<*>) {
            val data = res.data
            if (data == null) {
                vm.showLoading()
            } else {
                vm.setThreadId(data.id)
                delay(1000L)
                val sendResult = vm.messagesRepository.sendMessage(
                    data.id,
                    assignmentId,
                    resource = SharedResource(
                        vm.mutableAssignment.value.id,
                        assignmentId,
                        ResourceType.ASSOCIATION_TYPE_ASSIGNMENT
                    ),
                    shareResource = true
                )
                if (sendResult is Failure) {
                    vm.showLoading()
                }
            }
        }
        // A result that is neither SuccessResource nor ErrorResource leads to no call at all.
        if (res is ErrorResource<*>) {
            // error code 5 is handled by SubmitAssignmentCoroutine
            if (res.errorCode == 5) {
                // launch does not wait, so this invoke returns before SubmitAssignmentCoroutine
                // finishes; that work is cancelled if the view model is cleared.
                vm.viewModelScope.launch {
                    SubmitAssignmentCoroutine(vm, assignmentId)()
                }
            } else {
                vm.showLoading()
            }
        }
    }
}
