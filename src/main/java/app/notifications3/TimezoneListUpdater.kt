package app.notifications3

import com.branelor.media.settings.ui.TimezoneListFragment
import timezone.TimeZoneUI

class TimezoneListUpdater(private val fragment: TimezoneListFragment) {

    fun update(it: List<TimeZoneUI>) {
        fragment.adapter.submitList(it)
        if (it.isNotEmpty()) {
            // No zone matches an empty or unknown timeZone: nothing is selected then; an empty list
            // skips selection.
            it.firstOrNull { it.name == fragment.args.value.timeZone }?.let(fragment.viewModel::selectTimezone)
        }
    }
}
