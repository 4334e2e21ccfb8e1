package app.paging3

import androidx.paging.PageKeyedDataSource
import app.network.interceptors.UrlParamInterceptor
import app.paging2.IntKeyPageSource
import app.repository.DataRepository
import com.branelor.media.news.ui.model.NewsUI
import feed.LiveFeedItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import valsalin.ValsaLinApi

/** The combined feed pages through a school's news and live feed, newest first, as the factory builds its source. */
@RunWith(RobolectricTestRunner::class)
class CombinedFeedTest {
    private val factory = RepositoryPagingFactory(
        DataRepository(
            Retrofit.Builder().baseUrl("https://platform.example/api/")
                .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ValsaLinApi::class.java)
        )
    ).apply { orgId = 410101 }

    private fun firstPage(): Pair<List<Any>, Int?> {
        val done = CountDownLatch(1)
        var result: Pair<List<Any>, Int?> = emptyList<Any>() to -1
        // requestedLoadSize 6 asks for pages of 2.
        (factory.create() as IntKeyPageSource).loadInitial(PageKeyedDataSource.LoadInitialParams(6, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Any>() {
            override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                result = data to nextPageKey; done.countDown()
            }
            override fun onResult(data: List<Any>, previousPageKey: Int?, nextPageKey: Int?) = Unit
        })
        done.await(10, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun firstPageThenTheFilter() {
        val (all, next) = firstPage()
        // Live feed posts come as the live feed's rows, their text as the status.
        assertEquals(listOf("Our robotics team qualified for the state finals.", "School ends at 12:30 this Friday."), all.map { (it as LiveFeedItem).status })
        // five items in all: more than a page of 2, so page 2 follows.
        assertEquals(2, next)

        // The selected filter goes out as filter_id; two news items carry it, the last page.
        factory.startCursor = 4101001
        factory.invalidate()
        val (filtered, after) = firstPage()
        assertEquals(listOf("Maple Grove Elementary science fair winners", "Board meeting summary"), filtered.map { (it as NewsUI).title })
        assertEquals(null, after)
    }
}
