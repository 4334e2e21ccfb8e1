/*
 * Room access to the push device table. getDevice always reads the row with id 1, while
 * queryDevice streams any row by id and re-emits when it changes. The two updates each rewrite one
 * column group and set sync_server.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache.entity.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow

/** The push device, one row (id 1) of the device table. DeviceDao is Room's implementation of it. */
@Dao
interface DeviceDaoContract {
    @Query("SELECT * FROM device WHERE id = 1")
    suspend fun getDevice(): NotificationDeviceEntity?

    @Query("SELECT * FROM device WHERE id = :id")
    fun queryDevice(id: Long): Flow<NotificationDeviceEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(device: NotificationDeviceEntity)

    /**
     * A new token sets sync_server to 1, and updateDeviceId sets it back to 0, so the flag shows
     * which of the two writes came last.
     */
    @Query("UPDATE device SET fcm_token = :fcmToken, sync_server = 1 WHERE id  = :id")
    suspend fun updateFcmToken(fcmToken: String, id: Long)

    @Query("UPDATE device SET device_id = :deviceId, receive_notifications = :receiveNotifications, sync_server = 0 WHERE id = :id")
    suspend fun updateDeviceId(deviceId: Long, receiveNotifications: Boolean, id: Long)
}
