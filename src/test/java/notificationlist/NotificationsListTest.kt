package notificationlist

import androidx.paging.PageKeyedDataSource
import app.network.interceptors.UrlParamInterceptor
import app.notifications.NotificationApi
import app.notifications.NotificationRepository
import app.notifications.model.Notification
import app.paging2.IntKeyPageSource
import app.staff.mapping.StaffMappers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The notifications list pages through the section's notifications as the factory builds its source. */
@RunWith(RobolectricTestRunner::class)
class NotificationsListTest {
    private fun factory() = RepositoryPagingSourceFactory(
        NotificationRepository(
            Retrofit.Builder().baseUrl("https://platform.example/api/")
                .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { sectionId = "410107" }).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(NotificationApi::class.java),
            StaffMappers
        )
    )

    @Test
    fun firstPageOffersTheNextKeyAndTheLastPageNone() {
        val source = factory().create() as IntKeyPageSource
        val first = CountDownLatch(1)
        var items: List<Any> = emptyList()
        var next: Int? = -1
        // requestedLoadSize 3 asks for pages of 1: two notifications make two pages.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(3, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Any>() {
            override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                items = data; next = nextPageKey; first.countDown()
            }
            override fun onResult(data: List<Any>, previousPageKey: Int?, nextPageKey: Int?) = Unit
        })
        first.await(10, TimeUnit.SECONDS)
        assertEquals(listOf(Notification("Maple Grove Elementary is closed today because of snow.", "Feb 18")), items)
        assertEquals(2, next)

        val last = CountDownLatch(1)
        source.loadAfter(PageKeyedDataSource.LoadParams(2, 1), object : PageKeyedDataSource.LoadCallback<Int, Any>() {
            override fun onResult(data: List<Any>, adjacentPageKey: Int?) {
                items = data; next = adjacentPageKey; last.countDown()
            }
        })
        last.await(10, TimeUnit.SECONDS)
        assertEquals(1, items.size)
        // total_pages 2 in the meta ends the list after page 2.
        assertNull(next)
    }
}
