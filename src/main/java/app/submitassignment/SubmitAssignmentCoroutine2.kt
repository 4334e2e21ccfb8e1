/*
 * Builds a submission from the view model's current draft text and attachments, keeping the
 * previous submission id, and sends it on the IO dispatcher.
 */
package app.submitassignment

import app.submissions.ui.AssignmentSubmissionUI
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

// Stores the current draft as the saved submission and sends it; any failure shows an error.
suspend fun SubmitAssignmentCoroutine2(vm: SubmitAssignmentViewModel){
    try {
        val currentSubmission = vm.savedSubmission

        // A null draft is sent as an empty string rather than stopping the send.
        val draftText = vm.mutableDraftText.value ?: ""
        val currentAttachments = vm.mutableAttachments.value

        val savedSubmission =
            AssignmentSubmissionUI(currentSubmission.submissionId, draftText, AttachmentListMapper.toSubmissionAttachments(currentAttachments))
        // The saved submission is replaced before sending, so it holds the new draft even if the
        // send then fails.
        vm.savedSubmission = savedSubmission
        vm.submitAssignmentRepository.submitAssignment(AttachmentListMapper.toSubmissionModel(savedSubmission))
            .flowOn(Dispatchers.IO)
            .collect(SubmitAssignmentCollector(vm, 1))

    } catch (exception: Exception) {
        vm.selectPosition(R.string.submit_assignment_error)
    }
}
