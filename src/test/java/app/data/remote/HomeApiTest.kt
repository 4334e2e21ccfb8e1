package app.data.remote

import app.network.interceptors.UrlParamInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The selected school's home feed reads as the app's HomeSectionResponse. */
@RunWith(RobolectricTestRunner::class)
class HomeApiTest {
    @Test
    fun homeFeedOfTheSelectedSchool() = runBlocking {
        val api = Retrofit.Builder().baseUrl("https://platform.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { schoolId = "4101"; token = "school-4101-token" }).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(HomeApi::class.java)
        val home = api.getHomeSections().body()!!
        assertEquals("Maple Grove Elementary", home.meta?.schoolName)
        // Newest posts first across news and the live feed, five at most.
        assertEquals("Maple Grove robotics team heads to state", home.combinedFeeds?.first()?.title)
        assertEquals(listOf("live_feed", "live_feed", "news", "news", "news"), home.combinedFeeds?.map { it.source })
        assertEquals(3, home.events?.size)
        assertEquals(3, home.menus?.size)
    }
}
