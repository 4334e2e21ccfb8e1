package app.notifications2

import androidx.room.Room
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.SuccessResource
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.model.ItemWrapper
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The school's notification groups: synced from the server into Room, and toggled on both. */
@RunWith(RobolectricTestRunner::class)
class NotificationGroupRepositoryTest {

    @Test
    fun groupsAreSyncedAndToggled() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BlackHatDb::class.java, "blackhat_db").build()
        val api = Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create())
            .build().create(NotificationsApi::class.java)
        val dao = db.notificationGroupDao()
        val repository = NotificationGroupRepository(api, dao, ListMapper(), 3963L)

        val synced = NotificationGroupsSync(repository).flow.first { it is SuccessResource<*> } as SuccessResource<*>
        assertEquals(listOf("District News", "Emergency Alerts", "Athletics"), (synced.data as List<*>).map { (it as ItemWrapper).name })
        assertEquals(listOf(71L, 72L, 73L), repository.getAllGroups().map { it.id })
        assertEquals(emptyList<ItemWrapper>(), repository.getCheckedGroups())

        val on = repository.toggleNotificationGroup("Emergency Alerts", 72L, 3963L, true).first { it !is LoadingResource<*> }
        assertEquals(true, ((on as SuccessResource<*>).data as ItemWrapper).isChecked)
        assertEquals(listOf(72L), repository.getCheckedGroups().map { it.id })

        // The server knows no such group: with updateCache the state is still kept locally.
        val kept = repository.toggleNotificationGroup("Unknown", 73L, 3963L, true, updateCache = true).first { it !is LoadingResource<*> }
        assertEquals(ItemWrapper(73L, "Athletics", 3963L, true), (kept as SuccessResource<*>).data)
        val refused = repository.toggleNotificationGroup("Unknown", 71L, 3963L, true).first { it !is LoadingResource<*> }
        assertTrue(refused is ErrorResource<*>)
        assertEquals(listOf(72L, 73L), repository.getCheckedGroups().map { it.id })
        db.close()
    }
}
