package app.notifications3

import com.branelor.media.settings.ui.TimezoneListFragment
import timezone.TimeZoneUI

class TimezoneListUpdater(private val fragment: TimezoneListFragment) {

    fun update(it: List<TimeZoneUI>) {
        fragment.adapter.submitList(it)
        if (it.isNotEmpty()) {
            // first throws if no zone matches the argument's timeZone; an empty list skips
            // selection.
            fragment.viewModel.selectTimezone(it.first { it.name == fragment.args.value.timeZone })
        }
    }
}
