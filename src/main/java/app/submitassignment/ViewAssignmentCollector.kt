/*
 * ViewAssignmentCollector turns each emitted message id into a one-time
 * AssignmentMessageThreadWorker request and hands that request's WorkInfo updates to
 * WorkInfoObserver. SubmitStateCollector maps submission states to snackbars and back navigation.
 */
package app.submitassignment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.ui.showDefaultSnackbarRes
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Enqueues the message thread worker for each emitted message id and observes its state.
 */
class ViewAssignmentCollector(private val fragment: ViewAssignmentFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The id travels as input data under the key "message_id", and each emission builds a new
        // request with its own id.
        val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
            .setInputData(Data.Builder().putString("message_id", value).build())
            .build()
        fragment.workManager.value.enqueue(workRequest)
        // Observation is bound to the view lifecycle, so updates stop when the view is destroyed;
        // null WorkInfo values are skipped.
        fragment.workManager.value.getWorkInfoByIdLiveData(workRequest.id)
            .observe(fragment.viewLifecycleOwner, Observer<WorkInfo?> { it?.let(WorkInfoObserver(fragment)) })
    }
}

/**
 * Shows the result of a submission and leaves the screen once the message is sent.
 */
class SubmitStateCollector(private val fragment: ViewAssignmentFragment) :
    FlowCollector<ViewAssignmentState> {
    override suspend fun emit(value: ViewAssignmentState) {
        // Other states are ignored, and only a resubmit also leaves the screen after showing its
        // message.
        when (value) {
            is MarkDoneState -> {
                fragment.requireBinding().root
                    .showDefaultSnackbarRes(data = R.string.submit_assignment_success)
            }
            is ResubmitState -> {
                fragment.requireBinding().root
                    .showDefaultSnackbarRes(data = R.string.message_sent)
                fragment.findNavController().popBackStack()
            }
            else -> {}
        }
    }
}
