/*
 * Zero-argument action for the submit screen. Kind 0 submits the attachments, navigates up and
 * returns Unit. Any other kind returns the WorkManager instance for the fragment's context.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

internal class SubmitAssignmentDismissLambda(
	private val kind: Int,
	private val fragment: SubmitAssignmentFragment,
) : () -> Any {
	override fun invoke(): Any {
		when (kind) {
			0 -> {
				fragment.viewModel.submitAttachments()
				fragment.findNavController().navigateUp()
				return Unit
			}
			else -> return WorkManager.getInstance(fragment.requireContext())
		}
	}
}
