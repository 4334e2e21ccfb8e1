package app.database

import androidx.room.Dao
import androidx.room.Query
import app.cache.entity.NotificationGroupEntity

/**
 * The notification groups cache; NotificationGroupDao is Room's implementation of it.
 */
@Dao
interface NotificationGroupsDao {
    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun queryAllGroups(): List<NotificationGroupEntity>?

    @Query("SELECT * FROM NotificationGroupEntity WHERE isChecked = 1")
    suspend fun queryCheckedGroups(): List<NotificationGroupEntity>?

    @Query("SELECT * FROM NotificationGroupEntity WHERE id = ?")
    suspend fun getGroup(notificationGroupId: Long): NotificationGroupEntity?
}
