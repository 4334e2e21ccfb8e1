/*
 * Maps each stored device entity to a record, registers it with the server when token and phone id
 * pass the checks, and emits one record downstream. NotificationsRepository supplies mapper, DAO,
 * API call and flags, and its queryDevice feeds the DAO's device flow through this collector.
 */
package app.notifications.repository

import app.cache.entity.NotificationDeviceEntity
import app.core.SuccessResource
import com.branelor.schools_app_provider.repository.models.NotificationsDeviceResponse
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.FlowCollector

class DeviceSyncFlowCollector(
    private val repository: NotificationsRepository,
    private val flow: FlowCollector<Any?>
) : FlowCollector<NotificationDeviceEntity?> {

    /**
     * Each value received leads to exactly one emit on the wrapped flow.
     */
    override suspend fun emit(value: NotificationDeviceEntity?) {
        collectNotification(value)
    }

    private suspend fun collectNotification(value: NotificationDeviceEntity?) {
        // A null entity goes to the mapper unchanged, with no server call.
        if (value == null) {
            flow.emit(repository.mapper.toRecord(value))
            return
        }

        val it = repository.mapper.toRecord(value)

        // The device is registered only when both the FCM token and the phone UUID are set
        val resource = if (d_2.F(it.fcmToken) && d_2.F(it.phoneUuid)) {
            repository.createNotificationsDevice(it)
        } else {
            null
        }
        // The id is null when no request was made or the response holds none.
        val remoteId = (resource?.data as NotificationsDeviceResponse?)?.data?.id

        // A null remote id compares as -1L, so a stored id of 0 with a failed request still enters
        // the first branch.
        when {
            // The stored device id differs from the one returned by the server
            it.deviceId != (remoteId ?: -1L) && d_2.F(it.fcmToken) && d_2.F(it.phoneUuid) -> {
                // The flag is set before the outcome is known, so a failed request sets it too.
                repository.tracker.setBoolean("new_notification_device", true)
                when (resource) {
                    is SuccessResource -> {
                        val notificationDevice = repository.mapper.toRecord(resource.data as NotificationsDeviceResponse)
                        repository.deviceDao.updateDeviceId(
                            notificationDevice.deviceId,
                            notificationDevice.receiveNotifications,
                            notificationDevice.notificationId
                        )
                        // Re-reading the row makes the emitted record match what the DAO now
                        // holds.
                        repository.deviceDao.getDevice().let { entity ->
                            repository.mapper.toRecord(entity)
                        }.let { record ->
                            flow.emit(record)
                        }
                    }
                    else -> {
                        flow.emit(it)
                    }
                }
            }
            else -> {
                flow.emit(it)
            }
        }
    }
}
