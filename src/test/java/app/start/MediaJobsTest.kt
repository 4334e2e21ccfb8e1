/*
 * Robolectric tests that start the whole program against the seeded server and drive each media
 * section past its first list: home rows, news, live feed, dining, the combined feed, staff,
 * pages, athletics and events. Each test starts an activity, opens a section, then calls settle
 * with a text it expects and asserts on the list of shown texts that settle returns. Two private
 * helpers are shared: sheet finds a dialog fragment shown by the main nav host once its text
 * appears, and pull fires a swipe refresh without a touch gesture. Intents the app starts are read
 * back in order through the Robolectric shadow of the activity.
 */
package app.start

import android.content.Intent
import android.provider.CalendarContract
import android.os.Looper
import android.util.Base64
import android.view.View
import app.calendar.CalendarMonthAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.news.NewsViewHolder
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import events.EventViewHolder
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import staff.ui.support.StaffMemberViewHolder
import com.branelor.sanardo.R
import feed.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import androidx.fragment.app.DialogFragment

/** The media sections' jobs beyond their first list, each from the started program on the seed's own items. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    /** The dialog of [type] the main nav host shows, once its view shows [text]. */
    private inline fun <reified T : DialogFragment> MainActivity.sheet(text: String, crossinline root: (T) -> View?): T {
        // A lambda, not a value, so every call looks again. The dialog may be added only after
        // this helper starts waiting. The nav host's child fragment manager holds both
        // destinations and dialogs. lastOrNull takes the most recently added fragment of type T
        // when more than one is present.
        val sheet = { supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull() }
        // Until the dialog exists, sheet() gives null, so root is not called and there is no view
        // to search yet.
        val shown = settle(this, text) { sheet()?.let(root) }
        // Substring match: the title only has to appear inside one of the shown strings, not equal
        // it.
        assertTrue(shown.toString(), shown.any { text in it })
        // The assert above passed only if a dialog of type T showed the text, so the lookup here
        // finds that dialog.
        return sheet()!!
    }

    /** A pull on [layout]: the spinner shows and its refresh listener runs, as a drag past the threshold does. */
    private fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing from code shows the spinner but does not notify the refresh
        // listener. That is why the listener is fetched and called by hand below.
        layout.isRefreshing = true
        // mListener is a private field of SwipeRefreshLayout, read by reflection. If the library
        // renames it, getDeclaredField throws NoSuchFieldException and every pull test fails.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun homeNewsRowShowsItsTextAndOpensTheArticle() {
        val activity = start()
        val text = "Congratulations to this year's science fair winners."
        val shown = settle(activity, text)
        // click is given the whole shown string that contains the excerpt, not the excerpt alone,
        // because the row's text holds more than this sentence.
        assertTrue(click(activity.window.decorView, shown.first { text in it }))
        activity.sheet<NewsDetailsDialogFragment>("Maple Grove Elementary science fair winners") { it.binding.root }
        assertEquals(R.id.newsDetailsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun homeEventRowShowsItsDayAndOpensTheEvents() {
        val activity = start()
        val shown = settle(activity, "Parent-teacher conferences")
        // The row shows the event's date and its start-end time range as separate texts.
        assertTrue(shown.toString(), "2025-03-12" in shown && "16:00 - 20:00" in shown)
        assertTrue(click(activity.window.decorView, "Parent-teacher conferences"))
        // Spring concert is another seeded event, so its showing means the events list itself has
        // loaded.
        settle(activity, "Spring concert")
        assertEquals(R.id.eventsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun newsRowOpensTheArticleWhoseShareSendsItsLink() {
        val activity = start()
        activity.openSection(FeedItemType.NEWS)
        settle(activity, "science fair winners")
        val news = activity.shownFragment() as NewsFragment
        assertNotNull(news.binding.toolbar.menu.findItem(R.id.news_menu_filter))
        val rows = news.binding.recyclerView
        // Only rows currently attached to the RecyclerView are searched. If the article's row is
        // not on screen, first throws NoSuchElementException.
        val row = (0 until rows.childCount).map(rows::getChildAt).first { visibleTexts(it).any { "science fair winners" in it } }
        (rows.getChildViewHolder(row) as NewsViewHolder).binding.titleView.performClick()
        val sheet = activity.sheet<NewsDetailsDialogFragment>("Maple Grove Elementary science fair winners") { it.binding.root }
        sheet.fab.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be read only once.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://platform.example/maple-grove/news/4101201", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pullsEndWithTheListShown() {
        val activity = start()
        // Each layout is a lambda because the shown fragment changes with every section. It has to
        // be evaluated only after openSection and settle for that section.
        val sections = listOf(
            Triple(FeedItemType.NEWS, "science fair winners") { (activity.shownFragment() as NewsFragment).binding.refreshLayout },
            Triple(FeedItemType.LIVE_FEED, "qualified for the state finals") { (activity.shownFragment() as LiveFeedFragment).requireViewBinding().srlLiveFeedFragment },
            Triple(FeedItemType.DINING, "Tue") { (activity.shownFragment() as DiningFragment).binding.swipeRefreshLayout },
        )
        for ((type, text, layout) in sections) {
            activity.openSection(type)
            settle(activity, text)
            // The pull happens only after the list has shown, so the assertions below check the
            // reload rather than the first load.
            pull(layout())
            val shown = settle(activity, text)
            assertTrue("$type $shown", shown.any { text in it })
            // The refresh must end with the spinner hidden, not only with the texts back.
            assertFalse("$type still refreshing", layout().isRefreshing)
        }
    }

    @Test
    fun combinedFeedPullReloadsTheFeed() {
        val activity = start()
        activity.openSection(FeedItemType.COMBINED_FEED)
        settle(activity, "science fair winners") { (shownFragment() as? ValsaLinFragment)?.view }
        val feed = activity.shownFragment() as ValsaLinFragment
        // The current paged list is kept so the reload can be detected by reference.
        val loaded = feed.viewModel3.pagedFeedList.value
        pull(feed.binding.refreshLayout)
        // A reload gives the list anew.
        assertTrue(await { feed.viewModel3.pagedFeedList.value !== loaded })
        val shown = settle(activity, "qualified for the state finals") { feed.binding.recyclerView }
        assertTrue(shown.toString(), shown.any { "qualified for the state finals" in it })
        assertFalse(feed.binding.refreshLayout.isRefreshing)
    }

    @Test
    fun staffMemberSheetShowsItsContactButtons() {
        val activity = start()
        activity.openSection(FeedItemType.STAFF)
        settle(activity, "Lopez")
        val rows = (activity.shownFragment() as StaffFragment).binding.recyclerView
        (0 until rows.childCount).map(rows::getChildAt).first { row -> visibleTexts(row).any { "Lopez" in it } }.performClick()
        val sheet = activity.sheet<StaffDetailBottomSheet>("Email") { it.binding.root }
        val buttons = visibleTexts(sheet.binding.recyclerView)
        assertTrue(buttons.toString(), "Call" in buttons && "Email" in buttons)
    }

    @Test
    fun staffSearchFindsAMemberAndAnEmptyResultEmptiesTheList() {
        val activity = start()
        val staff = activity.openStaffSearch()
        staff.search("Nguyen")
        // Bounded wait of at most 40 rounds. It settles only while the earlier result, Lopez,
        // still shows. Once Lopez is gone, the remaining rounds do nothing.
        for (i in 0 until 40) if (visibleTexts(staff.binding.recyclerView).any { "Lopez" in it }) settle(activity, "")
        val found = visibleTexts(staff.binding.recyclerView)
        assertTrue(found.toString(), found.any { "Nguyen" in it } && found.none { "Lopez" in it })
        // A search without a match empties the list and shows its empty text.
        staff.search("zz")
        // Same bounded pattern, this time waiting for the empty text's view to become visible.
        for (i in 0 until 40) if (staff.binding.titleText.visibility != View.VISIBLE) settle(activity, "")
        assertEquals(View.VISIBLE, staff.binding.titleText.visibility)
        assertEquals("No staff members", staff.binding.titleText.text.toString())
        assertTrue(visibleTexts(staff.binding.recyclerView).toString(), visibleTexts(staff.binding.recyclerView).none { "Nguyen" in it })
    }

    @Test
    fun staffRowsReadTheMembersTheyHoldAfterSearches() {
        val activity = start()
        val staff = activity.openStaffSearch()
        val rows = staff.binding.recyclerView
        // Each search's list takes the place of the last; the rows it takes off are reused once their
        // animation has ended (the clock moved on).
        for ((query, shown) in listOf("Nguyen" to "Nguyen", "zz" to "No staff members", "Lopez" to "")) {
            staff.search(query)
            // Example: after zz, settle repeats until no child rows remain, with at most 40
            // rounds.
            for (i in 0 until 40) if (rows.childCount != (if (query == "zz") 0 else 1)) settle(activity, shown)
            // Moves the main looper's clock forward two seconds. This lets removal animations end,
            // so the RecyclerView can recycle those rows before the next search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // The one row left reads the member it holds, the one its tap opens.
        val row = (rows.getChildViewHolder(rows.getChildAt(0)) as StaffMemberViewHolder).binding
        // The bound member and the visible text are checked together. A reused row still showing
        // an earlier member would fail one of them.
        assertEquals("Lopez", row.staffMember.last)
        assertTrue(visibleTexts(row.root).toString(), "Lopez" in visibleTexts(row.root))
    }

    @Test
    fun pagesTabShowsItsPage() {
        val activity = start()
        activity.openSection(FeedItemType.PAGES)
        settle(activity, "Contact")
        val pages = activity.shownFragment() as PagesFragment
        // The second tab holds the page with the contact details.
        pages.binding.tabLayout.getTabAt(1)!!.select()
        var loaded = ""
        for (i in 0 until 20) {
            settle(activity, "")
            val data = shadowOf(pages.binding.webView).lastLoadData?.data.orEmpty()
            // The WebView may have been given Base64-encoded data or plain markup. If decoding
            // throws, runCatching falls back to the raw data.
            loaded = runCatching { String(Base64.decode(data, Base64.DEFAULT)) }.getOrDefault(data)
            // Up to 20 settles, stopping as soon as the phone number appears.
            if ("555-0100" in loaded) break
        }
        assertTrue(loaded, "100 Main St, Sanardo. Phone 555-0100." in loaded)
    }

    @Test
    fun athleticsShowsAnUpcomingGame() {
        val activity = start()
        activity.openSection(FeedItemType.ATHLETICS)
        settle(activity, "Sanardo North")
        (activity.shownFragment() as AthleticsFragment).binding.recyclerView.scrollToPosition(1)
        // The upcoming game's title names both teams (over three lines once laid out wrapped).
        val shown = settle(activity, "Riverside")
        // One string must hold all three parts, since the wrapped title is a single text.
        assertTrue(shown.toString(), shown.any { "Riverside" in it && "vs" in it && "Maple Grove Elementary" in it })
    }

    @Test
    fun eventsCalendarShowsTheMonthFollowsASwipeAndListsThePickedDay() {
        val activity = start()
        activity.openSection(FeedItemType.EVENTS)
        settle(activity, "Parent-teacher conferences") { (shownFragment() as? EventsFragment)?.binding?.recyclerView }
        val events = activity.shownFragment() as EventsFragment
        val calendar = events.binding.calendarView
        // Builds a title such as "March 2025": the month's long name in the default locale, then
        // the year.
        val title = { c: Calendar -> c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + c[Calendar.YEAR] }
        // The pager holds the year's months and shows today's.
        val today = Calendar.getInstance()
        val shown = settle(activity, title(today)) { calendar }
        assertTrue(shown.toString(), title(today) in shown)
        // The pager's item index equals the month index, so page 0 is January of the current year.
        // In March, for example, the current item is 2.
        assertEquals(today[Calendar.MONTH], calendar.binding.calendarList.currentItem)
        // A swipe to the month before (after, in January) shows that month.
        val by = if (today[Calendar.MONTH] > 0) -1 else 1
        calendar.binding.calendarList.currentItem += by
        val swiped = (today.clone() as Calendar).apply { add(Calendar.MONTH, by) }
        assertTrue(settle(activity, title(swiped)) { calendar }.toString(), title(swiped) in visibleTexts(calendar))
        // A day of this year (the seed's events are in 2025) lists its events: none, with the empty text.
        assertTrue(click(calendar.binding.calendarList, "15"))
        val empty = settle(activity, "No events")
        assertTrue(empty.toString(), "No events" in empty && empty.none { "Parent-teacher conferences" in it })
    }

    @Test
    fun eventsCalendarGoesPastItsLastMonth() {
        val activity = start()
        activity.openSection(FeedItemType.EVENTS)
        settle(activity, "Parent-teacher conferences") { (shownFragment() as? EventsFragment)?.binding?.recyclerView }
        val calendar = (activity.shownFragment() as EventsFragment).binding.calendarView
        val year = Calendar.getInstance()[Calendar.YEAR]
        settle(activity, "$year") { calendar }
        // Reaching the year's last month, December, loads the month after it.
        val pager = calendar.binding.calendarList
        // Finds the page whose yearMonth is December of this year, then jumps to it without a
        // smooth scroll.
        pager.setCurrentItem((pager.adapter as CalendarMonthAdapter).currentList.indexOfFirst { it.yearMonth == "$year-12" }, false)
        settle(activity, "December $year") { calendar }
        // One page past December, which requires the adapter to have added the following January.
        pager.setCurrentItem(pager.currentItem + 1, false)
        val next = "January ${year + 1}"
        assertTrue(settle(activity, next) { calendar }.toString(), next in visibleTexts(calendar))
    }

    @Test
    fun eventRowAddsToTheCalendarSharesAndGivesDirections() {
        val activity = start()
        activity.openSection(FeedItemType.EVENTS)
        settle(activity, "Parent-teacher conferences") { (shownFragment() as? EventsFragment)?.binding?.recyclerView }
        val rows = (activity.shownFragment() as EventsFragment).binding.recyclerView
        // in visibleTexts(it) needs an exact element match here, unlike the substring checks
        // elsewhere.
        val row = (0 until rows.childCount).map(rows::getChildAt).first { "Parent-teacher conferences" in visibleTexts(it) }
        // A tap on the row shows its actions.
        row.performClick()
        // The search is limited to this row, so the buttons must be the row's own actions.
        val buttons = settle(activity, "Directions") { row }
        assertTrue(buttons.toString(), buttons.containsAll(listOf("Add to calendar", "Share", "Directions")))
        val binding = (rows.getChildViewHolder(row) as EventViewHolder).binding
        binding.primaryBtn.performClick()
        // Each nextStartedActivity call takes the next intent, so the three buttons must be tapped
        // and read in this order.
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Parent-teacher conferences", insert.getStringExtra(CalendarContract.Events.TITLE))
        binding.secondaryBtn.performClick()
        // The share is wrapped in a chooser, and the real intent travels as its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), "Parent-teacher conferences" in share.getStringExtra(Intent.EXTRA_TEXT)!!)
        binding.tertiaryBtn.performClick()
        // The directions button starts a navigation URI carrying the event's coordinates.
        assertEquals("google.navigation:q=30.2672,-97.7431", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun diningFilterNarrowsTheMenusAndTheDisclaimerOpensTheStatement() {
        val activity = start()
        activity.openSection(FeedItemType.DINING)
        settle(activity, "Tue")
        val dining = activity.shownFragment() as DiningFragment
        // The filter's menu holds the section's queries; the one without menus empties the list.
        pickFilter(dining.binding.toolbar.menu, R.id.menu_filter, listOf("Breakfast and lunch", "Dinner"), 4101010)
        assertEquals("Dinner", dining.binding.toolbar.subtitle)
        // Bounded wait while any Tue menu row is still shown.
        for (i in 0 until 40) if (visibleTexts(dining.binding.menusRecyclerView).any { "Tue" in it }) settle(activity, "")
        assertTrue(visibleTexts(dining.binding.menusRecyclerView).toString(), visibleTexts(dining.binding.menusRecyclerView).none { "Tue" in it })
        // The disclaimer opens the statement.
        assertEquals("This institution is an equal opportunity provider.", dining.binding.bDiningDisclaimer.text.toString())
        dining.binding.bDiningDisclaimer.performClick()
        // The statement opens as a navigation destination whose url argument is read from the
        // current back stack entry.
        assertEquals("https://www.usda.gov/non-discrimination-statement", activity.navController.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun combinedFeedFilterNarrowsTheFeedToTheChosenOne() {
        val activity = start()
        activity.openSection(FeedItemType.COMBINED_FEED)
        settle(activity, "science fair winners") { (shownFragment() as? ValsaLinFragment)?.view }
        val feed = activity.shownFragment() as ValsaLinFragment
        // The filter item opens the sheet of the news and live feed sections' filters.
        assertTrue(feed.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0))
        // The sheet is looked up again by tag on each call, since it is added after the tap.
        val sheet = { feed.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as DialogFragment? }
        // The sheet has its own window, so its texts are read from that window's decor view.
        val listed = settle(activity, "Sports") { sheet()?.dialog?.window?.decorView }
        assertTrue(listed.toString(), listed.containsAll(listOf("District", "Sports")))
        // Nothing reports back to this sheet: its done bar reads OK and closes it.
        assertTrue(pickInSheet(sheet, "Sports", "OK"))
        // awaitNarrowed is given the feed's list and the two item texts that tell the narrowed
        // feed apart.
        activity.awaitNarrowed(feed.binding.recyclerView, "science fair winners", "Spring sports sign-ups open")
    }
}
