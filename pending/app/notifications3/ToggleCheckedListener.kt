package app.notifications3

import android.widget.CompoundButton
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.material.chip.Chip
import app.dispatch.ChildCheckedListener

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
                val model = fragment.viewModel.value as MessagesNotificationsViewModel
                // Sends the new checked state through the auth repository, and the loader then
                // replaces the stored services with the response.
                val job = NotificationToggleJob(model.authRepository, isChecked)
                val flow = kotlinx.coroutines.flow.k_2(job)
                // Each result of the toggle request is handled by the services loader in the view model's scope
                CoroutineUtils.launchIn(
                    CoroutineUtils.onEachValue(NotificationServicesLoader(model), flow),
                    com.bumptech.glide.c_2.v(model)
                )
            }
            else -> {
                val chip = target as Chip
                // A chip that has no group skips the group update but still forwards the change
                // below.
                val group = chip.I as ChildCheckedListener?
                if (group != null) {
                    if (isChecked) {
                        // The group is refreshed only when adding or removing the chip actually
                        // changed its state.
                        if ((group.target as q3_2).a(chip)) (group.target as q3_2).j()
                    } else {
                        if ((group.target as q3_2).l(chip, (group.target as q3_2).b)) (group.target as q3_2).j()
                    }
                }
                // The chip's own listener, if set, is always notified after the group update.
                chip.H?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
