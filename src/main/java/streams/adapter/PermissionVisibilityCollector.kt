package streams.adapter

import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.branelor.rooms.streams.ui.StreamsFragment
import app.ui.AppUtils

/**
 * Shows the permission banner only when not all notification channels are blocked,
 * the view model's rooms-only flag is set and the collected value is false.
 */
class PermissionVisibilityCollector(private val fragment: StreamsFragment) {

    suspend operator fun invoke(showPermission: Boolean) {
        val showPermissionCard = !AppUtils.areAllChannelsBlocked(
            NotificationManagerCompat.from(fragment.requireActivity())
        ) && fragment.streamsViewModel.roomsOnly

        // The banner is visible only when showPermissionCard is true and showPermission is false.
        // Every other combination hides it.
        fragment.binding.embeddedPermission.visibility =
            if (showPermissionCard) View.GONE.takeIf { showPermission } ?: View.VISIBLE else View.GONE
    }
}
