/*
 * Passes each emitted time zone list to a new TimezoneListUpdater, and collectLatest cancels
 * unfinished handling when a newer list arrives.
 */
package app.notifications3

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

class TimezoneListCollector(private val fragment: TimezoneListFragment) {

    suspend fun collect() {
        fragment.viewModel.timeZoneListLiveData.collectLatest {
            TimezoneListUpdater(fragment).update(it)
        }
    }
}
