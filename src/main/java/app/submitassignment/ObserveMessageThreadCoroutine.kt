package app.submitassignment

import com.branelor.app.submit_assignment.ViewAssignmentFragment

/**
 * Collects the message ids emitted by the view model.
 */
suspend fun ViewAssignmentFragment.ObserveMessageThreadCoroutine() {
    // This suspends for as long as the channel stays open, handling each id in turn.
    viewModel.events.collect(ViewAssignmentCollector(this))
}
