package app.notifications3

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsViewModel

class ToggleCheckedListener(
    private val kind: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The listener serves two roles chosen by kind, and target must match: a
        // MessagesNotificationsFragment for 0, a Chip otherwise.
        when (kind) {
            0 -> {
                val fragment = target as MessagesNotificationsFragment
                val model = fragment.viewModel
                // Sends the new checked state through the auth repository, and the loader then
                // replaces the stored services with the response.
                val job = NotificationToggleJob(model.authRepository, isChecked)
                val flow = kotlinx.coroutines.flow.flow(job)
                // Each result of the toggle request is handled by the services loader in the view model's scope
                CoroutineUtils.launchIn(
                    CoroutineUtils.onEachValue(NotificationServicesLoader(model), flow),
                    model.viewModelScope
                )
            }
            // Other kinds: Material's Chip checked-state hand-off to its group, which Material keeps in Chip itself.
        }
    }
}
