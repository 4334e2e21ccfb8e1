package app.notifications.repository

import app.cache.entity.NotificationDeviceEntity
import app.notifications.record.DeviceNotificationRecord
import com.branelor.schools_app_provider.repository.models.CreateNotificationsDeviceRequestBody
import com.branelor.schools_app_provider.repository.models.NotificationsDeviceResponse
import com.bumptech.glide.d_2

/** Maps the stored device row and the server's registration to the device record, and the record to its request. */
class DeviceMapper {
    fun toRequestBody(record: DeviceNotificationRecord) =
        CreateNotificationsDeviceRequestBody(record.fcmToken ?: "", record.phoneUuid ?: "")

    /** No stored row gives an empty record (nothing registered). */
    fun toRecord(entity: NotificationDeviceEntity?) = entity?.let {
        DeviceNotificationRecord(it.id, it.deviceId, it.receiveNotifications, it.phoneUUID, it.sku, it.fcmToken)
    } ?: DeviceNotificationRecord()

    /** The registration for the one stored row; notifications stay on unless the server says otherwise. */
    fun toRecord(response: NotificationsDeviceResponse) = DeviceNotificationRecord(
        deviceId = d_2.P(response.data?.id),
        receiveNotifications = response.data?.notificationsEnabled ?: true,
    )
}
