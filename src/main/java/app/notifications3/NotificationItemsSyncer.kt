/*
 * On a successful device record, stores its device id in the view model, then sends each
 * notification's checked state to the repository. For each id it uses the existing item if there
 * is one, and otherwise the full-list item. Any error emitted while toggling sets changed, and a
 * non-success response does nothing.
 */
package app.notifications3

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import app.home.sections.Notification2
import app.notifications.record.DeviceNotificationRecord
import com.branelor.media.settings.ui.NotificationsViewModel

class NotificationItemsSyncer(private val viewModel: NotificationsViewModel, private val allItems: List<Notification2>, private val existingItems: List<Notification2>) {
    var changed = false
    suspend fun sync(response: Resource2<DeviceNotificationRecord>) {
        if (response is SuccessResource) {
            viewModel.schoolIdLiveData.value = response.data!!.deviceId
            // Items without an existing counterpart are sent as checked.
            val updatedItems = allItems.map { item ->
                existingItems.firstOrNull { it.notificationId == item.notificationId } ?: item.also { it.isChecked = true }
            }
            // Toggles run one at a time, since each collect suspends until its flow completes.
            updatedItems.forEach { item ->
                viewModel.notificationsRepository.toggleNotificationGroup(
                    groupId = com.bumptech.glide.d_2.P(item.notificationId),
                    notificationGroupName = item.notificationName,
                    notificationGroupId = response.data!!.deviceId,
                    checked = item.isChecked,
                    updateCache = true
                ).collect {
                    if (it is ErrorResource) changed = true
                }
            }
        }
    }
}
