/*
 * Builds a HomeViewModel over repositories that share one Retrofit and one Room database. It takes
 * the first combined post of the home feed, binds it into a news row and clicks the row. The click
 * must publish a navigation event whose directions carry an article copied from the post. The view
 * model and item state are bound and pending bindings run before the click, so the row's values
 * and handler are in place.
 */
package app.databinding3

import analytics.ChatMapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.room.Room
import app.core.SecurePrefs
import app.core.SuccessResource
import app.data.remote.HomeApi
import app.data.repository.RemoteDataRepository
import app.data.repository.ResponseMapper
import app.home.feed.ActionHomeFragmentToNewsDetailsFragment
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.remote.NotificationsDeviceApi
import app.notifications.repository.DeviceMapper
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.organization.network.SecondaryOrgsApi
import app.school.feed.FeedBundle
import app.schools.select.SchoolsRepository
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.db.BlackHatDb
import com.branelor.sanardo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import navigation.NavigationEvent
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** A news post of the home feed, in its row: a click opens the article with the post copied. */
@RunWith(RobolectricTestRunner::class)
class NewsItemBindingTest {

    @Test
    fun newsRowOpensTheArticle() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Installed before any SecurePrefs is created for the repositories below.
        AndroidKeyStoreProvider.install()
        // A file-backed database, closed at the end of the test.
        val db = Room.databaseBuilder(app, BlackHatDb::class.java, "blackhat_db").build()
        // Every request passes through a UrlParamInterceptor holding school 4101 and its token.
        val retrofit = Retrofit.Builder().baseUrl("https://platform.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { schoolId = "4101"; token = "school-4101-token" }).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val home = RemoteDataRepository(retrofit.create(HomeApi::class.java), ChatMapper())
        val viewModel = HomeViewModel(
            home,
            SchoolsRepository(retrofit.create(SecondaryOrgsApi::class.java), db.filterDao(), SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L),
            NotificationGroupRepository(retrofit.create(NotificationsApi::class.java), db.notificationGroupDao(), ListMapper(), 3963L),
            NotificationsRepository(retrofit.create(NotificationsDeviceApi::class.java), db.deviceDao(), DeviceMapper(), SecurePrefs(app), DocumentOptionsMapper(), CoroutineScope(Job()))
        )
        // first { } skips the loading emissions until a SuccessResource arrives.
        val post = ((ResponseMapper(0, home).flow.first { it is SuccessResource<*> } as SuccessResource<*>).data as FeedBundle).listCombined.first()

        val binding = DataBindingUtil.inflate<HomeLiveFeedBinding>(LayoutInflater.from(app), R.layout.home_feed_list_news_item, null, false)
        binding.itemState = post
        binding.setViewModel(viewModel)
        // Applies itemState and viewModel to the views now rather than on a later frame.
        binding.executePendingBindings()
        binding.root.performClick()

        // The click's result is read from navigationEvent, and the casts fail the test if the
        // directions lead elsewhere.
        val article = ((viewModel.navigationEvent.value!!.data as NavigationEvent).directions as ActionHomeFragmentToNewsDetailsFragment).newsArticle
        assertEquals(listOf(post.id, post.title, post.author), listOf(article.id, article.title, article.author))
        // A post with no gallery gives the article an empty one.
        assertEquals(post.gallery_images.orEmpty(), article.gallery_images)
        db.close()
    }
}
