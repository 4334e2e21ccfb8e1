package app.notifications.record

/**
 * The device as registered for push notifications: the stored row (notificationId, the row's id),
 * the push token and phone id it is registered with, and the server's registration (deviceId).
 */
data class DeviceNotificationRecord(
    val notificationId: Long = 1,
    val deviceId: Long = 0,
    val receiveNotifications: Boolean = true,
    val phoneUuid: String? = null,
    val sku: String? = null,
    val fcmToken: String? = null,
) {
    /** The server's registration id (deviceId), as the start's flows name it. */
    val id: Long get() = deviceId

    /** The same registration id, which the notification settings keep as their school id (IndexedCallback 4). */
    val schoolId: Long get() = deviceId
}
