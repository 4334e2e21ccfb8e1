/*
 * Handles an activity result for StreamsFragment by hiding the embedded permission view once
 * notifications are available. The action id chosen at construction decides how this is checked.
 * ACTION_NOTIFICATION_PERMISSION reads the result itself, while any other id ignores the result
 * and asks AppUtils about the app's notification state.
 */
package streams.adapter

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import app.databinding.StreamsFragmentBinding
import app.ui.AppUtils
import com.branelor.rooms.streams.ui.StreamsFragment

class StreamsPermissionCallback(
    val fragment: StreamsFragment,
    val actionId: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (actionId) {
            ACTION_NOTIFICATION_PERMISSION -> {
                // The result must be a Boolean here; false leaves the view as it is.
                if (result as Boolean) {
                    val binding = fragment.binding as StreamsFragmentBinding
                    binding.embeddedPermission.visibility = View.GONE
                }
            }

            else -> {
                if (AppUtils.areNotificationsEnabled(NotificationManagerCompat.from(fragment.requireActivity().applicationContext))) {
                    val binding = fragment.binding as StreamsFragmentBinding
                    binding.embeddedPermission.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val ACTION_NOTIFICATION_PERMISSION = 0
    }
}
