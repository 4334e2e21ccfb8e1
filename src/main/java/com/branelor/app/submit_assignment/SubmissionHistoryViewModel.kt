/*
 * Holds the state of the submission-history screen: the mapped history list, a pending state, the
 * selected submission id and a due date. It also exposes the repository and the mapper that the
 * fragment uses to load and convert the history.
 */
package com.branelor.app.submit_assignment

import androidx.lifecycle.MutableLiveData as a1_2
import androidx.lifecycle.MutableLiveData as b1_2

import submissions.SubmissionRepository as AssignmentRepository
import app.submitassignment.AttachmentListMapper
import app.ui.NavigationViewModel
import app.submissions.ui.SubmissionHistoryUI
import com.branelor.app.submit_assignment.SubmissionUI as SubmissionPendingState

class SubmissionHistoryViewModel(
    val submitAssignmentRepository: AssignmentRepository,
    val assignmentSubmissionMapper: AttachmentListMapper
) : NavigationViewModel() {

    private val assignment = b1_2(AssignmentUI())

    val submissions = a1_2<List<SubmissionHistoryUI>>()
    val pendingState = b1_2<SubmissionPendingState>()
    var submissionId = ""

    val dueDateInput = b1_2<String>()
    /**
     * This is the very same LiveData object as dueDateInput, so a value set through one is seen
     * through the other.
     */
    val dueDateOutput = dueDateInput
}
