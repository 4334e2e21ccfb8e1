package app.notifications.repository

import app.cache.entity.NotificationDeviceEntity
import app.core.SecurePrefs
import app.core.ErrorResource
import app.core.SuccessResource
import app.database.DeviceDaoContract
import app.notifications.record.DeviceNotificationRecord
import app.notifications.remote.NotificationsDeviceApi
import com.branelor.schools_app_provider.repository.models.NotificationsDeviceResponse
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import options.DocumentOptionsMapper

class NotificationsRepository constructor(
    val deviceApi: NotificationsDeviceApi,
    val deviceDao: DeviceDaoContract,
    val mapper: DeviceMapper,
    val tracker: SecurePrefs,
    val dispatchers: DocumentOptionsMapper,
    val appScope: CoroutineScope,
) {

    // Wraps the API call into a resource
    suspend fun createNotificationsDevice(input: DeviceNotificationRecord) = e_2.c0 {
        val body = mapper.toRequestBody(input)
        deviceApi.createNotificationsDevice(input.sku, body)
    }

    /**
     * Does nothing when no device is stored; on failure it emits the record that was sent, not an
     * error payload.
     */
    suspend fun syncNotificationsDevice(flow: FlowCollector<Any?>) {
        deviceDao.getDevice()?.let {
            val deviceRecord = mapper.toRecord(it)
            when (val resource = createNotificationsDevice(deviceRecord)) {
                is SuccessResource -> {
                    // The server response is stored first and then read back, so the emitted
                    // record shows what the DAO actually holds.
                    val notificationDevice = mapper.toRecord(resource.data as NotificationsDeviceResponse)
                    deviceDao.updateDeviceId(
                        notificationDevice.deviceId,
                        notificationDevice.receiveNotifications,
                        notificationDevice.notificationId
                    )
                    val record = deviceDao.getDevice().let { entity ->
                        mapper.toRecord(entity)
                    }
                    flow.emit(SuccessResource(record))
                }
                else -> flow.emit(ErrorResource(deviceRecord))
            }
        }
    }

    suspend fun queryDevice(flowCollector: FlowCollector<Any?>) {
        // Watches device row 1 and reacts to each change it emits through DeviceSyncFlowCollector.
        deviceDao.queryDevice(1).collect(DeviceSyncFlowCollector(this, flowCollector))
    }

    suspend fun updateDeviceToken(token: String?) {
        if (token == null) return
        // The first two arguments are empty, so the lookup depends on the token alone.
        val it = findDevice("", "", token)
        // The token is kept only when d_2.E holds for the stored token and the new one; otherwise
        // nothing is written or tracked.
        val fcmTokenNewOld = if (d_2.E(it?.fcmToken, token)) {
            token
        }
        else { null }
        fcmTokenNewOld?.run {
            tracker.setBoolean("new_notification_device", true)
            deviceDao.updateFcmToken(this, 1)
        }
    }

    /** The stored device; with none stored yet, one is stored with the given phone id, SKU and token. */
    suspend fun findDevice(phoneUuid: String, sku: String, fcmToken: String): NotificationDeviceEntity? =
        deviceDao.getDevice() ?: NotificationDeviceEntity(1, 0, true, phoneUuid, sku, fcmToken, false).also { deviceDao.insert(it) }

    /** The server's registration id of the device (0 while not registered); notification groups are kept under it. */
    val schoolId = deviceDao.queryDevice(1).map { d_2.P(it?.deviceId) }

    /** Registers the stored device again (syncNotificationsDevice); emits its result, nothing when no device is stored. */
    fun refreshSchoolApp() = flow<Any?> { syncNotificationsDevice(this) }

    /** A new push token (the messaging service's onNewToken) is stored on the app's scope, off the caller's thread. */
    fun registerNotificationsToken(token: String) {
        appScope.launch(dispatchers.getIO()) { updateDeviceToken(token) }
    }

    /** Whether a flag (a permission asked for, a prompt answered) is stored as set. */
    fun hasFlag(name: String): Boolean = tracker.sharedPreferences.getBoolean(name, false)

    fun setFlag(name: String, value: Boolean) = tracker.setBoolean(name, value)
}
