/*
 * Zero-argument action that runs one operation on the view model's events data source factory:
 * type 0 invalidates, 1 runs the pending callback, and any other type clears it.
 */
package events

import com.branelor.media.events.ui.EventsViewModel

class EventsViewModelAction(private val viewModel: EventsViewModel, private val type: Int) :
    (() -> Unit) {

    override fun invoke() {
        when (type) {
            0 -> viewModel.eventsDataSourceFactory.invalidate()
            1 -> viewModel.eventsDataSourceFactory.runPendingCallback()
            else -> viewModel.eventsDataSourceFactory.clearCallback()
        }
    }
}
