/*
 * Consumes the submit screen's flows. Kind 0 turns each emitted message id into a one-time
 * AssignmentMessageThreadWorker job and watches its WorkInfo through SubmitAssignmentCallbacks
 * kind 3. Any other kind shows a snackbar for SubmitSuccess or MessageSent, navigates up after
 * SubmitSuccess, and ignores all other values.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector
import app.ui.AppUtils

internal class SubmitAssignmentFlowCollector(
	private val kind: Int,
	private val fragment: SubmitAssignmentFragment,
) : FlowCollector<Any?> {

	override suspend fun emit(it: Any?) {
		when (kind) {
			0 -> {
				val request = OneTimeWorkRequest.Builder(
					AssignmentMessageThreadWorker::class.java)
					.setInputData(Data.Builder().putString("message_id", it as String).build())
					.build()
				fragment.workManager.value.enqueue(request)
				// The request id ties the observer to the job just enqueued. Using the view
				// lifecycle owner stops updates once the view is destroyed.
				fragment.workManager.value
					.getWorkInfoByIdLiveData(request.id)
					.observe(fragment.getViewLifecycleOwner(),
							 SubmitAssignmentCallbacks(3, fragment))
			}
			else -> when (it) {
				is SubmitSuccess -> {
					AppUtils.showDefaultSnackbarRes(
						fragment.binding.root,
						R.string.submit_assignment_success,
						false)
					fragment.findNavController().navigateUp()
				}
				is MessageSent ->
					AppUtils.showDefaultSnackbarRes(
						fragment.binding.root,
						R.string.message_sent,
						false)
			}
		}
	}
}
