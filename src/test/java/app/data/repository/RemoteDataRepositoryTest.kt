package app.data.repository

import analytics.ChatMapper
import app.core.SuccessResource
import app.data.remote.HomeApi
import app.school.feed.FeedBundle
import app.network.interceptors.UrlParamInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The home feed's sections, as the home screen's view model gets them from the server. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataRepositoryTest {
    @Test
    fun homeFeedSectionsOfTheSelectedSchool() = runBlocking {
        val api = Retrofit.Builder().baseUrl("https://platform.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { schoolId = "4101"; token = "school-4101-token" }).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(HomeApi::class.java)
        val repository = RemoteDataRepository(api, ChatMapper())
        // Through the home feed's source (ResponseMapper variant 0), as the home screen's observer loads it.
        val feed = (ResponseMapper(0, repository).flow.first { it is SuccessResource<*> } as SuccessResource<*>).data as FeedBundle
        assertEquals("Maple Grove Elementary", feed.meta.schoolName)
        assertEquals("Maple Grove robotics team heads to state", feed.listCombined.first().title)
        assertEquals(listOf(3, 3), listOf(feed.listEvents.size, feed.listMenus.size))
        // An event's dates repeat its formatted start and end.
        assertEquals(feed.listEvents.map { it.formattedStart to it.formattedEnd }, feed.listEvents.map { it.startDate to it.endDate })
        // No feed at all gives empty lists and an empty meta, never null.
        val none = ChatMapper.mapHomeSection(null)
        assertEquals(listOf(0, 0, 0, ""), listOf(none.listEvents.size, none.listCombined.size, none.listMenus.size, none.meta.logoUrl))
    }
}
