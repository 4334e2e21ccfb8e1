package app.notifications3

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.areAllChannelsBlocked
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import androidx.navigation.fragment.NavHostFragment

// kind 0 navigates back, any other kind asks for the notification permission
class NotificationsClickListener(private val kind: Int, private val fragment: NotificationsSettingsFragment) : 
    View.OnClickListener {
    @Override
    override fun onClick(view: View) {
        (when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                // While notifications are off (areAllChannelsBlocked is true when they are on),
                // the permission flow runs; while they are on, the groups sheet opens.
                if (!areAllChannelsBlocked(NotificationManagerCompat.from(fragment.requireContext()))) {
                    // Denial and rationale both map to FragmentCallback kinds 2 and 3, which show
                    // the same prompt.
                    val onDeniedPermission: (String) -> Unit = FragmentCallback(2, fragment)
                    val onShowRationale: (String) -> Unit = FragmentCallback(3, fragment)
                    fragment.permissionsManager.checkPermission(
                        fragment,
                        "android.permission.POST_NOTIFICATIONS",
                        onDeniedPermission,
                        {},
                        onShowRationale
                    )
                    return
                }
                fragment.lifecycleScope.launch { showGroupsDialog(fragment) }
                return
            }
        })
    }
}
