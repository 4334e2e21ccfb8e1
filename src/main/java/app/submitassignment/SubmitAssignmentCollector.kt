/*
 * Turns each Resource2 emitted by a flow into updates on SubmitAssignmentViewModel. With index 0
 * it handles a loaded assignment: it maps it to UI, keeps the saved submission, and sets the
 * selection, sending flag, title and enabled state. Any other index handles a mark-done request:
 * success emits MarkDoneState and stops loading, error throws, and any other resource starts
 * loading.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import assignment.AssignmentData
import app.models.AuthServiceUser
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import app.submissions.ui.AssignmentSubmissionUI

class SubmitAssignmentCollector(
    private val model: SubmitAssignmentViewModel,
    private val caseIndex: Int
) : FlowCollector<Resource2<*>> {
    override suspend fun emit(value: Resource2<*>) = handleResult(value)
    
    fun handleResult(value: Resource2<*>) {
        // In branch 0, a resource that is neither success nor error changes nothing.
        when (caseIndex) {
            0 -> {
                if (value is SuccessResource) {
                    val assignment = value.data as AssignmentData
                    val ui = model.mapper.toSubmitAssignmentUI(
                        assignment,
                        dueAtFormat = model.application.getString(R.string.due_date),
                        createdAtFormat = model.application.getString(R.string.created_date),
                        turnedInAtFormat = model.application.getString(R.string.turned_in_date)
                    )

                    model.mutableAssignment.value = ui

                    model.savedSubmission = AssignmentSubmissionUI(
                        submissionId = assignment.submission.id,
                        response = assignment.submission.content.rawContent
                    )

                    model.mutableSelection.value =
                        if (assignment.isSubmit) SubmitAction.SUBMIT else SubmitAction.MARK_DONE

                    // The cast throws if the current user is null or is not an AuthServiceUser.
                    val isGuardian = (model.authRepository.currentUser.value as AuthServiceUser).isGuardian()
                    val isSent = assignment.submission.isSent
                    // For guardians, the sending flag keeps its previous value.
                    if (!isGuardian) {
                        model.mutableIsSending.value = isSent
                    }

                    // For example, a non-guardian whose submission is not sent gets
                    // submit_assignment. Guardians, or any sent submission, get view_assignment.
                    val titleRes = if (isGuardian || isSent) {
                        R.string.view_assignment
                    } else {
                        R.string.submit_assignment
                    }
                    model.mutableTitle.value = model.application.getString(titleRes)

                    model.mutableIsEnabled.value = assignment.isEnabled
                }
                if (value is ErrorResource) {
                    model.selectPosition(R.string.loading_error)
                }
            }
            else -> {
                if (value is SuccessResource) {
                    // actionChannel.emit runs in a coroutine on viewModelScope because
                    // handleResult is not a suspend function. So the emit may finish after loading
                    // is set to false.
                    model.viewModelScope.launch {
                        model.actionChannel.emit(MarkDoneState)
                    }

                    model.mutableIsLoading.value = false
                }
                if (value is ErrorResource) {
                    // Throws IllegalStateException from inside the collector, which ends
                    // collection of the flow.
                    error(Any())
                }
                if (value !is ErrorResource && value !is SuccessResource) {
                    model.mutableIsLoading.value = true
                }
            }
        }
    }
}
