/*
 * Room access to the cached notification groups. It offers one-shot reads of all groups, the
 * checked groups or a single group, per-id toggles of isChecked, a full clear and a bulk insert.
 * observeAllGroups re-emits the whole table as a flow after each change.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache.entity.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow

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

    @Query("UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?")
    suspend fun updateCheckedTrue(id: Long)

    @Query("UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?")
    suspend fun updateCheckedFalse(id: Long)

    @Query("DELETE FROM NotificationGroupEntity")
    suspend fun deleteAll()

    /**
     * IGNORE keeps an existing conflicting row as it is, so inserting again does not reset its
     * isChecked. Room returns -1 in the id list for each ignored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(groups: List<NotificationGroupEntity>): List<Long>

    @Query("SELECT * FROM NotificationGroupEntity")
    fun observeAllGroups(): Flow<List<NotificationGroupEntity>>
}
