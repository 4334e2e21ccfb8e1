/*
 * Checks that the notifications list shows the section's notifications and that a list row shows a
 * notification's message. The test builds a NotificationsViewModel from a Retrofit client and an
 * in-memory Room database, then observes its paged list. It runs the Robolectric main looper until
 * two items arrive. It then checks the first item and the count. Finally it binds that first
 * notification into an inflated row and compares the row's description text with the message.
 */
package com.branelor.media.notifications.ui

import android.view.LayoutInflater
import androidx.room.Room
import app.core.SecurePrefs
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notifications.NotificationApi
import app.notifications.NotificationRepository
import app.notifications.binding.ExpandableItemBindingImpl
import app.notifications.model.Notification
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.staff.mapping.StaffMappers
import com.branelor.db.BlackHatDb
import com.branelor.sanardo.R
import mapper.SchoolMapper
import notificationlist.RepositoryPagingSourceFactory
import notifications.NotificationViewHolder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import java.util.concurrent.TimeUnit

/** The notifications screen's list loads the section's notifications through the factory. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    @Test
    fun listShowsTheSectionsNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // The key store provider is installed first, so it is in place before SecurePrefs is built
        // below.
        AndroidKeyStoreProvider.install()
        // Only this client's UrlParamInterceptor has sectionId set, so every API call made through
        // this retrofit passes through it. The schools repository below gets its own separate
        // interceptor instance, which has no sectionId.
        val retrofit = Retrofit.Builder().baseUrl("https://platform.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { sectionId = "410107" }).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
        // The in-memory database keeps nothing between runs, so the schools repository starts with
        // an empty filter table.
        val schools = SchoolsRepository(
            retrofit.create(SecondaryOrgsApi::class.java), Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build().filterDao(),
            SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L
        )
        val viewModel = NotificationsViewModel(schools, RepositoryPagingSourceFactory(NotificationRepository(retrofit.create(NotificationApi::class.java), StaffMappers)))
        // The list starts empty so that the wait loop below runs until the first real list
        // arrives.
        var items: List<Any?> = emptyList()
        // The observer keeps the paged LiveData active and copies each list it emits into items.
        viewModel.pagedList.observeForever { items = it }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop idles the main looper in 50 ms steps. It stops at two or more items or after 10
        // 000 ms. On a timeout, first() below throws on an empty list, so the test fails instead
        // of hanging.
        while (items.size < 2 && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(Notification("Maple Grove Elementary is closed today because of snow.", "Feb 18"), items.first())
        assertEquals(2, items.size)
        // A row of the list (notifications_list_item) shows the notification's message.
        val row = NotificationViewHolder(ExpandableItemBindingImpl(LayoutInflater.from(app).inflate(R.layout.notifications_list_item, null)))
        row.binding.viewModel = items.first() as Notification
        // executePendingBindings applies the view model to the views now instead of on the next
        // frame, so the text can be read right away.
        row.binding.executePendingBindings()
        assertEquals((items.first() as Notification).message, row.binding.descriptionView.text.toString())
    }
}
