package app.notifications3

import com.branelor.media.settings.ui.TimezoneListFragment
import flows.collectLatestFlow

class TimezoneListCollector(private val fragment: TimezoneListFragment) {

    suspend fun collect() {
        // collectLatestFlow drops unfinished updates when a newer list arrives.
        fragment.viewModel.timeZoneListLiveData.collectLatestFlow {
            TimezoneListUpdater(fragment).update(it)
        }
    }
}
