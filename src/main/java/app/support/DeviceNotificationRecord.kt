package app.support

/** The stored device record of the notifications service, under the name the merged callbacks import (one class). */
typealias DeviceNotificationRecord = app.notifications.record.DeviceNotificationRecord

/** The server's registration id of the device (its deviceId), which the notification settings keep as the school id. */
val DeviceNotificationRecord.schoolId: Long get() = deviceId
