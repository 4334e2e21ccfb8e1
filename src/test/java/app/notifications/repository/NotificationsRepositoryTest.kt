/*
 * Builds the notifications repository on an in-memory Room database and the server's device API,
 * then drives it through two scenarios. In the first, a stored device is registered and its id
 * becomes the school id. A new token is then written to the stored device, raising the new-device
 * flag while the registration id stays the same. In the second, nothing is sent while no device is
 * stored, and a first token stores a device without the flag. A device naming an unknown app is
 * then refused with an error, leaving the school id at zero.
 */
package app.notifications.repository

import androidx.room.Room
import app.cache.entity.NotificationDeviceEntity
import app.core.ErrorResource
import app.core.SecurePrefs
import app.core.SuccessResource
import app.notifications.record.DeviceNotificationRecord
import app.notifications.remote.NotificationsDeviceApi
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** The push device: stored in Room, registered on the replacement server, a rotated token kept. */
@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun repository(): NotificationsRepository {
        AndroidKeyStoreProvider.install()
        val api = Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create())
            .build().create(NotificationsDeviceApi::class.java)
        // allowMainThreadQueries lets the test thread call the DAO directly, and a new database
        // per call keeps the two tests apart.
        val db = Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).allowMainThreadQueries().build()
        return NotificationsRepository(api, db.deviceDao(), DeviceMapper(), SecurePrefs(app), DocumentOptionsMapper(), CoroutineScope(Job()))
    }

    @Test
    fun theStoredDeviceIsRegisteredAndItsNewTokenKept() = runBlocking {
        val repo = repository()
        // One stored device whose app key the server accepts, so the refresh has something to
        // register.
        repo.deviceDao.insert(NotificationDeviceEntity(1, 0, true, "phone-1", "1144CA", "token-1", false))

        val registered = repo.refreshSchoolApp().first() as SuccessResource<*>
        val id = (registered.data as DeviceNotificationRecord).deviceId
        // Any positive id counts as registered; the exact value comes from the server.
        assertTrue(id > 0)
        assertEquals(id, repo.schoolId.first())

        // A new token is stored and marks the device as new; the same phone keeps its registration.
        repo.registerNotificationsToken("token-2")
        // The token is written asynchronously, so the stored row is polled every 20 ms for up to
        // 10 seconds.
        withTimeout(10_000) { while (repo.deviceDao.getDevice()!!.fcmToken != "token-2") delay(20) }
        assertTrue(repo.tracker.sharedPreferences.getBoolean("new_notification_device", false))
        // queryDevice emits into the collector passed here, and first() takes that first emission.
        val again = flow { repo.queryDevice(this) }.first() as DeviceNotificationRecord
        assertEquals(id, again.deviceId)
    }

    @Test
    fun aFirstTokenStoresTheDeviceAndAnUnknownAppIsRefused() = runBlocking {
        val repo = repository()
        // With no device stored, the refresh flow must complete without emitting; any emission
        // fails the test.
        repo.refreshSchoolApp().collect { throw AssertionError("nothing stored, nothing sent") }
        repo.updateDeviceToken("token-1")
        assertEquals("token-1", repo.deviceDao.getDevice()!!.fcmToken)
        // A first token is not counted as a new device.
        assertTrue(!repo.tracker.sharedPreferences.getBoolean("new_notification_device", false))

        // Same token but an app key the server does not know.
        repo.deviceDao.insert(NotificationDeviceEntity(1, 0, true, "phone-2", "NO-SUCH-APP", "token-1", false))
        val refused = repo.refreshSchoolApp().first()
        assertTrue(refused is ErrorResource<*>)
        // The refused registration leaves the school id at 0.
        assertEquals(0L, repo.schoolId.first())
    }
}
