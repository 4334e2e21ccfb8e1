/*
 * Robolectric tests that build the media screens' view models on real repositories and Retrofit
 * services, then wait on their LiveData lists and check ids, names and row bindings. The retrofit
 * helper adds a UrlParamInterceptor carrying a token and a section id, so each test selects its
 * data by section, and schools builds the SchoolsRepository that every view model takes. The await
 * extension drives the main looper until a list reaches an expected size, which each paged list
 * needs before its contents can be checked. Some checks instead call a paging factory's create and
 * firstPage directly to read one page without a view model.
 */
package com.branelor.media

import androidx.lifecycle.LiveData
import androidx.room.Room
import api.PagesApi
import app.assessment.network.Menu
import app.athletics.scores.AthleticScore
import app.athletics2.AthleticsScoresSourceFactory
import app.media.mapping.ScoresRepository
import app.paging.firstPage
import app.paging2.IntKeyPageSource
import app.calendar.CalendarDay
import app.calendar.CalendarDayViewHolder
import com.branelor.calendar.databinding.CalendarDayItemBinding
import app.core.runMainLooperUntil
import com.branelor.media.athletics.ui.AthleticsViewModel
import athleticsdata.AthleticsApi
import athleticsdata.AthleticsRemoteSource
import datasource.EventsDataSourceFactory
import app.calendar.data.CalendarRepository
import app.calendar.network.CalendarApi
import com.branelor.media.events.ui.EventsViewModel
import eventmodels.EventItem
import events.EventsRepository
import events.api.EventsApi
import eventsdata.EventsRemoteSource
import meta.PagingMetaFactory
import app.assessment.state.AssessmentViewModel
import app.core.SecurePrefs
import app.home.sections.IdentifiedName
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.newssource.NewsDataSourceFactory
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.staff.mapping.StaffMappers
import app.util2.NotificationFilter
import com.branelor.app.live_feed.ui.LiveFeedViewModel
import com.branelor.db.BlackHatDb
import app.livefeed.LiveFeedApi
import app.pagination.PageSourceFactory
import app.paging.RemoteSource
import feed.LiveFeedItem
import placeholder.LiveFeedMapper
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.pages.provider.repository.remote.models.Page
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import diningapi.DiningApi
import diningdata.DiningRemoteSource
import filters.FilterItemFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.dining.DiningDisclaimer
import com.branelor.media.news.provider.domain.models.NewsArticle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import app.core.SuccessResource
import app.data.repository.ResponseMapper
import mapper.SchoolMapper
import news.data.NewsArticlesApi
import news.data.NewsArticlesRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pages.PagesRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import staff.directory.StaffDirectoryApi
import staff.directory.StaffDirectoryRepository
import staffdata.StaffDataSourceFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import livefeed.LiveFeedAdapter
import app.binding.staff.StaffMemberItemBindingImpl
import com.branelor.sanardo.R
import navigation.NavigationEvent
import staffdetails.StaffDetailBottomSheetArgs
import stubs.keystore.AndroidKeyStoreProvider
import java.util.concurrent.TimeUnit
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.remote.NotificationsDeviceApi
import app.notifications.repository.DeviceMapper
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.paging3.RepositoryPagingFactory
import app.repository.DataRepository
import com.branelor.app.home.combined.ui.ValsaLinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import options.DocumentOptionsMapper
import valsalin.ValsaLinApi
import android.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import app.feed.SportItem
import staffdetails.StaffDetailAdapter
import staffdetails.StaffDetailViewModel

/** The news, live feed, staff, dining and events screens' view models list a section's items from the replacement server; pages load through their API. */
@RunWith(RobolectricTestRunner::class)
class MediaViewModelsTest {
    /**
     * All services share one base url; the section string goes into the interceptor's sectionId,
     * and an empty string is passed where no section is used.
     */
    private fun retrofit(section: String) = Retrofit.Builder().baseUrl("https://platform.example/api/")
        .client(OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { token = "school-4101-token"; sectionId = section }).build())
        .addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * Each call builds a fresh in-memory database and repository; the keystore provider is
     * installed before SecurePrefs(app) is constructed.
     */
    private fun schools(): SchoolsRepository {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreProvider.install()
        return SchoolsRepository(
            retrofit("").create(SecondaryOrgsApi::class.java), Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build().filterDao(),
            SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L
        )
    }

    /** Observes the list until it holds [size] items (or 10 s pass). */
    private fun <T> LiveData<out List<T>>.await(size: Int): List<T> {
        // The observer replaces items with each emission, so the loop only ever compares the
        // latest list.
        var items: List<T> = emptyList()
        val observer = Observer<List<T>> { items = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper for 50 ms; the loop ends on an exact size match or at
        // the deadline, and in the second case the last list seen is returned for the caller's
        // assertion to report.
        while (items.size != size && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The observer is removed so a later await on the same LiveData starts with a new one.
        removeObserver(observer)
        return items
    }

    @Test
    fun newsLiveFeedDiningAndPagesOfASection() {
        // The factory is kept in a variable so its filterId can be changed after the view model
        // has loaded.
        val articles = NewsDataSourceFactory(NewsArticlesRepository(retrofit("410102").create(NewsArticlesApi::class.java), StaffMappers))
        val news = NewsViewModel(schools(), articles, NotificationFilter(16))
        assertEquals(listOf(4101201L, 4101202L, 4101203L), news.news.await(3).map { (it as NewsUI).id })
        // A news filter goes out with the request: the articles it tags.
        articles.filterId = 4101001L
        // create builds a new page source from the current filterId; the first element of
        // firstPage's pair holds the items, here 4101201 and 4101203 with 4101202 left out.
        assertEquals(listOf(4101201L, 4101203L), (articles.create() as IntKeyPageSource).firstPage().first.map { (it as NewsArticle).id })

        val feed = LiveFeedViewModel(PageSourceFactory(RemoteSource(retrofit("410101").create(LiveFeedApi::class.java), LiveFeedMapper())), schools(), FilterItemFactory())
        val posts = feed.pages.await(2)
        assertEquals(4101101L, (posts[0] as LiveFeedItem).id)
        // A post's row shows its author, and its first image only when it has one.
        val rows = posts.map { post -> LiveFeedAdapter(feed).onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { it.bind(post as LiveFeedItem) { _, _ -> } } }
        // One pair per post of author text and image visibility; the second post has no image, so
        // its image view is GONE.
        assertEquals(listOf("Dana Whitfield" to View.VISIBLE, "Front Office" to View.GONE),
            rows.map { it.itemView.findViewById<TextView>(R.id.tv_live_feed_author).text.toString() to it.itemView.findViewById<View>(R.id.iv_live_feed_image).visibility })

        // AssessmentViewModel wraps the dining source here; DiningViewModel lists its menus, and
        // its flow is read directly below for the disclaimer.
        val menus = AssessmentViewModel(DiningRemoteSource(retrofit("410106").create(DiningApi::class.java), StaffMappers))
        val dining = DiningViewModel(menus, schools(), FilterItemFactory())
        // The day's fields come from the menu's name, a date; the menus' disclaimer comes with them.
        assertEquals(Menu(4101601, "2025-03-10", "Oatmeal, fruit", "Chicken wrap, salad", "", "2025-03-10", "Mar", "Mon", "10"), dining.data.await(3)[0])
        assertEquals(DiningDisclaimer("USDA non-discrimination statement", "https://www.usda.gov/non-discrimination-statement"),
            runBlocking { withTimeout(5000) { menus.flow.first { it.url != null } } })

        // The pages' source (ResponseMapper variant 2), as the pages screen loads them.
        val pages = runBlocking { (ResponseMapper(2, PagesRepository(retrofit("410109").create(PagesApi::class.java))).flow.first { it is SuccessResource<*> } as SuccessResource<*>).data as List<*> }
        assertEquals(listOf("Our mission", "Contact"), pages.map { (it as Page).name })
    }

    @Test
    fun staffSelectionFiltersTheDirectoryAndAnUnknownOneClearsIt() {
        // The factory is kept so its selectedId can be read after the selection is cleared.
        val factory = StaffDataSourceFactory(StaffDirectoryRepository(retrofit("410105").create(StaffDirectoryApi::class.java), StaffMappers))
        val staff = StaffViewModel(schools(), factory, FilterItemFactory())
        assertEquals(3, staff.pagedList.await(3).size)
        // The section's filters (its navigation action) are the levels a selection is resolved against.
        staff.setStaffNavigationAction(listOf(SportItem(0, 4101008L, "Science")))
        staff.selectStaff(IdentifiedName("Science", 4101008L))
        // Selecting the level narrows the directory from 3 members to 2.
        assertEquals(listOf("Tom Brooks", "Alice Nguyen"), staff.pagedList.await(2).map { (it as StaffMemberUI).fullName })
        // A filter not among the section's filters clears the selection and the list reloads unfiltered.
        staff.selectStaff(IdentifiedName("Art", 99L))
        val members = staff.pagedList.await(3)
        // The unknown filter leaves selectedId null and the list at its full 3 members.
        assertEquals(null to 3, factory.selectedId to members.size)
        // The member's row shows the names and title; a tap opens the member's sheet with the member and its position.
        val member = members[1] as StaffMemberUI
        // The row binding is inflated without a parent; position 1 is the member's index in the
        // list and is expected to reach the navigation arguments.
        val row = StaffMemberItemBindingImpl(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.staff_list_item, null))
        row.setStaffMember(member)
        row.setViewModel(staff)
        row.position = 1
        row.executePendingBindings()
        assertEquals(listOf(member.first, member.last, member.title), listOf(row.firstNameText, row.lastNameText, row.titleText).map { it.text.toString() })
        row.rootLayout.performClick()
        // The click posts a navigation event whose data is a NavigationEvent; its directions'
        // arguments are read back through StaffDetailBottomSheetArgs.fromBundle.
        val args = StaffDetailBottomSheetArgs.fromBundle((staff.navigationEvent.value!!.data as NavigationEvent).directions.arguments)
        assertEquals(member.fullName to 1, args.staffMember?.fullName to args.position)
        // The sheet's contact buttons: a tap on one asks the sheet to start the matching intent.
        val sheet = StaffDetailViewModel()
        // The map holds one entry, a label string resource to its value, so the adapter shows one
        // button.
        sheet.contactButtons.value = hashMapOf(R.string.call to "555 0100")
        val buttons = StaffDetailAdapter(sheet)
        val holder = buttons.onCreateViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)), 0)
        buttons.onBindViewHolder(holder, 0)
        holder.binding.button.performClick()
        // itemCount 1, the label from R.string.call, and an ACTION_CALL intent whose data is a
        // tel: uri built from the number.
        assertEquals(listOf(1, "Call", "android.intent.action.CALL", "tel:555 0100"), listOf(buttons.itemCount, holder.binding.button.text.toString(), sheet.actionIntent.value?.action, sheet.actionIntent.value?.data.toString()))
        // A search lists the directory's matches; an empty one lists the whole directory again.
        staff.searchBy("brooks")
        // Each search reloads the paged list, so await waits for the new size before the names are
        // read.
        assertEquals(listOf("Tom Brooks"), staff.pagedList.await(1).map { (it as StaffMemberUI).fullName })
        staff.searchBy("")
        assertEquals(3, staff.pagedList.await(3).size)
    }

    @Test
    fun combinedFeedOfASchoolNarrowedToOneOfItsFilters() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build()
        // The factory is kept so orgId can be set on it directly after the view model is built.
        val factory = RepositoryPagingFactory(DataRepository(retrofit("").create(ValsaLinApi::class.java)))
        val feed = ValsaLinViewModel(schools(), factory,
            NotificationsRepository(retrofit("").create(NotificationsDeviceApi::class.java), db.deviceDao(), DeviceMapper(), SecurePrefs(app), DocumentOptionsMapper(), CoroutineScope(Job())),
            NotificationGroupRepository(retrofit("").create(NotificationsApi::class.java), db.notificationGroupDao(), ListMapper(), 3963L), FilterItemFactory())
        // orgId is set before the list is awaited; the whole feed of that organization has 5
        // items.
        factory.orgId = 410101L
        assertEquals(5, feed.pagedFeedList.await(5).size)
        // The feeds list is filled first, then selectFeed narrows the 5 items to the one with id
        // 4101202.
        feed.mutableFeeds.value = listOf(IdentifiedName("Sports", 4101002L))
        feed.selectFeed(IdentifiedName("Sports", 4101002L))
        assertEquals(listOf(4101202L), feed.pagedFeedList.await(1).map { (it as NewsUI).id })
    }

    @Test
    fun eventsOfTheChosenDayAndSportAndAthleticsSportFilters() {
        // The factory is kept because its timestamp and sportId are read and set directly below.
        val events = EventsDataSourceFactory(EventsRepository(EventsRemoteSource(retrofit("410103").create(EventsApi::class.java)), PagingMetaFactory()))
        val screen = EventsViewModel(CalendarRepository(retrofit("410103").create(CalendarApi::class.java)), schools(), events, FilterItemFactory())
        // setFilter takes a day string and the paged list then holds that day's events.
        screen.setFilter("2025-03-12")
        val conference = screen.pagedList.await(1).map { it as EventItem }
        assertEquals(listOf("Parent-teacher conferences"), conference.map { it.title })
        // Add to calendar reads the start and end as "yyyy-MM-dd HH:mm:ss".
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Both times are parsed in UTC, and end minus start must be 4 × 3,600,000 = 14,400,000 ms,
        // four hours.
        assertEquals(4 * 3600_000L, format.parse(conference[0].endDate)!!.time - format.parse(conference[0].startDate)!!.time)
        // A day of the calendar shows its number and, tapped, is selected and lists that day's events.
        val cell = CalendarDayViewHolder(CalendarDayItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)).binding
        // The cell is bound to the screen's view model so its click reaches EventsViewModel.
        cell.viewModel = screen
        cell.day = CalendarDay("2025-03-14", "14")
        cell.executePendingBindings()
        cell.dayLayout.performClick()
        // The click sets both selectedDayLiveData and the factory's timestamp to the cell's day,
        // while the cell shows only the day number.
        assertEquals(listOf("14", "2025-03-14", "2025-03-14"), listOf(cell.dayText.text.toString(), screen.selectedDayLiveData.value, events.timestamp))
        // sportId and timestamp are set directly, and create then reads the first page with both
        // applied; every event on it must be all-day.
        events.sportId = 4101003L
        events.timestamp = "2025-03-26"
        assertEquals(listOf(true), (events.create() as IntKeyPageSource).firstPage().first.map { (it as EventItem).allDay })

        val factory = AthleticsScoresSourceFactory(ScoresRepository(AthleticsRemoteSource(retrofit("410104").create(AthleticsApi::class.java)), PagingMetaFactory()), FilterItemFactory())
        // Without filter ids the first page holds two games of any sport.
        val games = (factory.create() as IntKeyPageSource).firstPage().first.map { it as AthleticScore }
        // A game played carries its scores and its primary score line.
        val basketball = games.first { it.title == "Basketball vs Sanardo North" }
        // The game with a result carries both scores and exactly one score line, which is marked
        // primary.
        assertEquals(listOf(2, "54", "48", "Maple Grove Elementary", listOf(true)),
            listOf(games.size, basketball.homeScore, basketball.awayScore, basketball.homeTeam, basketball.scoreLines.map { it.isPrimary }))
        // filterIds is a mutable collection; after adding a sport id the next create returns only
        // that sport's games.
        factory.filterIds.addAll(listOf("4101006"))
        val soccer = (factory.create() as IntKeyPageSource).firstPage().first.map { it as AthleticScore }
        // A game without a result has an empty home score and no score lines.
        assertEquals(listOf(Triple("Soccer at Riverside", "", 0)), soccer.map { Triple(it.title, it.homeScore, it.scoreLines.size) })
        // Add-to-calendar reads the game's start back from its date and time; the shared text its place.
        assertEquals(listOf("2025-03-15 17:00:00" to "Riverside field"), soccer.map { it.startDateTime to it.location })

        // The athletics screen lists the chosen day's games; a day without games leaves the list empty, which the screen hears.
        val athletics = AthleticsViewModel(CalendarRepository(retrofit("410104").create(CalendarApi::class.java)), schools(), factory, FilterItemFactory())
        athletics.setFilter("2025-03-15")
        assertEquals(listOf("Soccer at Riverside"), athletics.pagedList.await(1).map { (it as AthleticScore).title })
        // Both LiveData are observed so they stay active while the day without games loads; the
        // flags below are read from that load.
        athletics.pagedList.observeForever {}
        athletics.networkState.observeForever {}
        athletics.setFilter("2025-03-16")
        runMainLooperUntil { athletics.empty.value == true }
        // empty is true while loading and error are both false once the empty load has finished.
        assertEquals(listOf(true, false, false), listOf(athletics.empty.value, athletics.loading.value, athletics.error.value))
    }

    @Test
    fun theCalendarAddsAMonthPastEitherEndOfTheLoadedOnes() {
        val screen = EventsViewModel(CalendarRepository(retrofit("410103").create(CalendarApi::class.java)), schools(), EventsDataSourceFactory(
            EventsRepository(EventsRemoteSource(retrofit("410103").create(EventsApi::class.java)), PagingMetaFactory())), FilterItemFactory())
        // The calendar starts with twelve loaded months; the year is read from the first month's
        // yearMonth prefix.
        val months = screen.monthLiveData.await(12)
        val year = months[0].yearMonth.take(4).toInt()
        screen.monthIndex = 5
        // At index 5, inside the loaded range, neither call adds a month and both return false.
        assertEquals(listOf(false, false), listOf(screen.loadNextMonth(), screen.loadPreviousMonth()))
        screen.monthIndex = 11
        screen.monthView.observeForever {}
        // At the last index, 11, loadNextMonth appends a month and returns true.
        assertEquals(true, screen.loadNextMonth())
        screen.monthIndex = 1
        // At index 1 loadPreviousMonth prepends a month and returns true, and the index shifts to
        // 2 so the same month stays selected.
        assertEquals(true, screen.loadPreviousMonth())
        // The list now runs from December of the previous year to January of the next, 14 months
        // in all.
        assertEquals(listOf("${year - 1}-12", "${year + 1}-01", "2"), listOf(months.first().yearMonth, months.last().yearMonth, screen.monthIndex.toString()))
        // monthView pairs the selected month's title, months[2] after the shift, with the first
        // and last years now loaded.
        assertEquals(Triple(months[2].title, year - 1, year + 1), screen.monthView.value)
    }
}
