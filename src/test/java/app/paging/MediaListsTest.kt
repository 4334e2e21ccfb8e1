package app.paging

import app.assessment.network.Menu
import app.assessment.state.AssessmentViewModel
import app.dining.DiningDisclaimer
import app.livefeed.LiveFeedApi
import app.network.interceptors.UrlParamInterceptor
import app.newssource.NewsDataSourceFactory
import app.pagination.PageSourceFactory
import app.paging2.IntKeyPageSource
import app.staff.mapping.StaffMappers
import com.branelor.media.dining.provider.repository.remote.models.MenuResponse
import com.branelor.media.dining.provider.repository.remote.models.MenusResponse
import com.branelor.media.news.provider.domain.models.NewsArticle
import com.branelor.media.staff.ui.model.StaffMemberUI
import diningapi.DiningApi
import diningdata.DiningRemoteSource
import feed.LiveFeedImage
import feed.LiveFeedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.data.NewsArticlesApi
import news.data.NewsArticlesRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import placeholder.LiveFeedMapper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import staff.directory.StaffDirectoryApi
import staff.directory.StaffDirectoryRepository
import staffdata.StaffDataSourceFactory

/** The live feed, news, staff and dining lists through their factories and PagedFetcher against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MediaListsTest {
    private fun retrofit(section: String) = Retrofit.Builder().baseUrl("https://platform.example/api/")
        .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { token = "school-4101-token"; sectionId = section }).build())
        .addConverterFactory(GsonConverterFactory.create()).build()

    @Test
    fun liveFeedNewsAndStaff() {
        val feed = PageSourceFactory(RemoteSource(retrofit("410101").create(LiveFeedApi::class.java), LiveFeedMapper()))
        val (posts, next) = (feed.create() as IntKeyPageSource).firstPage()
        val first = posts[0] as LiveFeedItem
        assertEquals(4101101L to "Dana Whitfield", first.id to first.author)
        assertEquals(listOf(LiveFeedImage(4101901, "https://files-api.services.platform.example/images/live/4101-robotics.jpg", "", 800, 1200)), first.images)
        assertEquals(2 to null, posts.size to next)

        val news = NewsDataSourceFactory(NewsArticlesRepository(retrofit("410102").create(NewsArticlesApi::class.java), StaffMappers))
        news.filterId = 4101001L
        assertEquals(listOf(4101201L, 4101203L), (news.create() as IntKeyPageSource).firstPage().first.map { (it as NewsArticle).id })

        val staff = StaffDataSourceFactory(StaffDirectoryRepository(retrofit("410105").create(StaffDirectoryApi::class.java), StaffMappers))
        assertEquals(3, (staff.create() as IntKeyPageSource).firstPage().first.size)
        staff.selectedId = 4101008L
        assertEquals(listOf("Tom Brooks", "Alice Nguyen"), (staff.create() as IntKeyPageSource).firstPage().first.map { (it as StaffMemberUI).fullName })
    }

    @Test
    fun diningMenusWithTheDisclaimer() {
        val dining = AssessmentViewModel(DiningRemoteSource(retrofit("410106").create(DiningApi::class.java), StaffMappers))
        dining.selectedId = 4101009L
        val (menus, _) = (dining.create() as IntKeyPageSource).firstPage()
        // The day's fields come from the menu's name, a date.
        assertEquals(Menu(4101601, "2025-03-10", "Oatmeal, fruit", "Chicken wrap, salad", "", "2025-03-10", "Mar", "Mon", "10"), menus[0])
        assertEquals(3, menus.size)
        val disclaimer = runBlocking { withTimeout(5000) { dining.flow.first { it.url != null } } }
        assertEquals(DiningDisclaimer("USDA non-discrimination statement", "https://www.usda.gov/non-discrimination-statement"), disclaimer)
    }

    @Test
    fun menuNameThatIsNoDateKeepsTheServersDay() {
        val menu = MenuResponse(id = 1, name = "Monday", month = "Mar", dayOfWeek = "Mon", dayOfMonth = "10")
        val directory = PagedFetcher(Any(), 20, null, 1, 1).mapInput(MenusResponse(listOf(menu))) as app.assessment.network.MenuDirectory
        assertEquals(listOf("Mar", "Mon", "10"), directory.directory[0].let { listOf(it.month, it.dayOfWeek, it.dayOfMonth) })
        // Without a meta the page counts what came and carries an empty disclaimer.
        assertEquals(Triple(1, 1, DiningDisclaimer(null, null)), Triple(directory.currentPage, directory.pageSize, directory.cursor))
    }
}
