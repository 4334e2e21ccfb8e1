/*
 * Receives two kinds of activity result from the notifications settings screen, chosen by kind,
 * and on the accepting path shows the group count and reloads the settings.
 */
package app.notifications3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.AppUtils
import androidx.core.app.NotificationManagerCompat
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.sanardo.R

class NotificationsPermissionCallback(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean grant result, and the cast throws for anything else; a
                // denial leaves the screen as is.
                val granted = result as Boolean
                if (granted) {
                    val organizations = fragment
                        .notificationsViewModel.groups
                        .value as List<*>?
                    val count = com.bumptech.glide.d_2.O(organizations?.size)
                    // The count is passed both to pick the plural form and as its format argument,
                    // so 3 groups selects the plural form and prints 3.
                    fragment.binding.statusText.setText(
                        fragment.resources.getQuantityString(R.plurals.group_count, count, count)
                    )
                    fragment.refreshSettings()
                }
            }
            else -> {
                val settingsFragment = fragment
                val isRoleHeld = result as ActivityResult
                // Any other kind decides from the channels, checked through
                // NotificationManagerCompat on the application context, and refreshes only when
                // AppUtils.areAllChannelsBlocked returns true.
                val context = settingsFragment.requireActivity().getApplicationContext()
                val manager = NotificationManagerCompat.from(context)
                if (AppUtils.areAllChannelsBlocked(manager)) {
                    val organizations = settingsFragment.notificationsViewModel.groups
                        .value as List<*>?
                    val count = com.bumptech.glide.d_2.O(organizations?.size)
                    settingsFragment.binding.statusText.setText(
                        settingsFragment.resources.getQuantityString(R.plurals.group_count, count, count)
                    )
                    settingsFragment.refreshSettings()
                }
            }
        }
    }
}
