package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import dining.DiningTitle
import app.notifications.record.DeviceNotificationRecord
import app.core.Event

internal class ModelEventHandler(
    private val model: MainActivityViewModel,
    private val index: Int,
) : (Any?) -> Any? {

    /**
     * Index 0 stores the selected notification id, null when the record is null; 1 sends the
     * token; other indices wrap a mapped chat message in an event.
     */
    override operator fun invoke(event: Any?): Any? = when (index) {
        0 -> {
            model.selectedNotificationId.value = (event as DeviceNotificationRecord?)?.id
            Unit
        }

        1 -> {
            model.notificationsRepository.launchDeviceToken(event as String)
            Unit
        }

        // Index 2: the selected section as the one-time event MainActivity opens (the view model's
        // loadingState, which MainActivityActions 0 reads as Event<DiningTitle>).
        else -> Event(
            model.sectionMapper.map(event as DiningTitle, 0),
        )
    }
}
