package app.support

/** The stored device record of the notifications service, under the name the merged callbacks import (one class). */
typealias DeviceNotificationRecord = app.notifications.record.DeviceNotificationRecord
