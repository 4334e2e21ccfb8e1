/*
 * Collects the repository's submission history flow for the view model's submission id until it
 * completes.
 */
package app.submitassignment

import androidx.databinding.t_2
import com.branelor.app.submit_assignment.SubmissionHistoryViewModel

suspend fun SubmissionHistoryCoroutine(vm: SubmissionHistoryViewModel) {
    vm.repository.getSubmissionHistory(vm.submissionId).flow.collect(t_2(5, vm))
}
