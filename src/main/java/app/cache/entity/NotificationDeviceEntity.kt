/*
 * Room row per notification device, keyed by id; receiveNotifications defaults to true, and
 * phoneUUID and sku are nullable.
 */
package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification_device_table")
data class NotificationDeviceEntity(
    @PrimaryKey val id: Long,
    val deviceId: Long,
    val receiveNotifications: Boolean = true,
    val phoneUUID: String?,
    val sku: String?,
    val fcmToken: String,
    val syncWithServer: Boolean,
)
