/*
 * Room row for a notification group in orgId; isChecked defaults to true, and name is nullable.
 */
package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification_group_table")
data class NotificationGroupEntity(
    @PrimaryKey val id: Long,
    val name: String?,
    val isChecked: Boolean = true,
    val orgId: Long,
)
