package app.submitassignment

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.app.submit_assignment.ViewAssignmentFragment

/**
 * Runs when leaving the screen is confirmed and navigates back.
 */
class NavigationCallback(val fragment: ViewAssignmentFragment):
    () -> Unit {
    override fun invoke() {
        // The exit is confirmed: the files uploaded but not sent are removed before navigating away.
        fragment.viewModel.submitAttachments()
        fragment.findNavController().popBackStack()
    }
}

class WorkManagerProvider(private val fragment: ViewAssignmentFragment): () -> WorkManager {
    /**
     * requireContext throws if the fragment is not attached when invoked.
     */
    override fun invoke(): WorkManager = WorkManager.getInstance(fragment.requireContext())
}
