package app.start

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.sanardo.R
import feed.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Media jobs on the seed's own items, each from the started program: the athletics sport filter and score row, the news filter and its empty text, the staff filter. */
@RunWith(RobolectricTestRunner::class)
class MediaRestTest {
    @Test
    fun athleticsFilterListsThePickedSportsGames() {
        val activity = start()
        val sheet = activity.openAthleticsFilter()
        settle(activity, "Soccer") { sheet()?.view }
        // Nothing reports back to this sheet: its done bar reads OK and closes it.
        assertTrue(pickInSheet(sheet, "Soccer", "OK"))
        val athletics = activity.shownFragment() as AthleticsFragment
        activity.awaitNarrowed(athletics.binding.recyclerView, "Sanardo North", "Riverside")
    }

    @Test
    fun athleticsRowShowsItsButtonsWhichAddToTheCalendarShareAndGiveDirections() {
        val activity = start()
        activity.openSection(FeedItemType.ATHLETICS)
        settle(activity, "Sanardo North")
        val rows = (activity.shownFragment() as AthleticsFragment).binding.recyclerView
        val row = (0 until rows.childCount).map(rows::getChildAt).first { r -> visibleTexts(r).any { "Sanardo North" in it } }
        assertTrue(visibleTexts(row).toString(), "Share" !in visibleTexts(row))
        // A tap on the row shows its buttons.
        row.performClick()
        val buttons = settle(activity, "Directions") { row }
        assertTrue(buttons.toString(), buttons.containsAll(listOf("Add to calendar", "Share", "Directions")))
        row.button("Add to calendar").performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Basketball vs Sanardo North", insert.getStringExtra(CalendarContract.Events.TITLE))
        row.button("Share").performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), "Sanardo North 48" in share.getStringExtra(Intent.EXTRA_TEXT)!!)
        row.button("Directions").performClick()
        assertEquals("google.navigation:q=30.2700,-97.7400", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun newsFilterListsTheChosenFiltersArticles() {
        val activity = start()
        activity.openSection(FeedItemType.NEWS)
        settle(activity, "science fair winners")
        val news = activity.shownFragment() as NewsFragment
        // The filter's menu holds the section's filters; the chosen one narrows the list.
        pickFilter(news.binding.toolbar.menu, R.id.news_menu_filter, listOf("District", "Sports", "Arts"), 4101002)
        activity.awaitNarrowed(news.binding.recyclerView, "science fair winners", "Spring sports sign-ups open")
    }

    @Test
    fun newsFilterWithoutArticlesSaysThereAreNone() {
        val activity = start()
        activity.openSection(FeedItemType.NEWS)
        settle(activity, "science fair winners")
        val news = activity.shownFragment() as NewsFragment
        assertTrue(news.binding.toolbar.menu.findItem(R.id.news_menu_filter).subMenu!!.performIdentifierAction(4101011, 0))
        val shown = settle(activity, "No news") { news.view }
        assertTrue(shown.toString(), "No news" in shown && shown.none { "science fair winners" in it })
    }

    @Test
    fun staffFilterListsThePickedFiltersStaff() {
        val activity = start()
        // The search opened and closed once, opened again it still searches.
        val staff = activity.openStaffSearch()
        staff.binding.toolbar.collapseActionView()
        assertTrue(staff.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0))
        staff.search("Nguyen")
        activity.awaitNarrowed(staff.binding.recyclerView, "Lopez", "Nguyen")
        staff.binding.toolbar.collapseActionView()
        settle(activity, "Lopez") { staff.binding.recyclerView }
        // The filter's menu holds the section's filters; the picked one narrows the list.
        pickFilter(staff.binding.toolbar.menu, R.id.menu_filter, listOf("Teachers", "Administration"), 4101008)
        activity.awaitNarrowed(staff.binding.recyclerView, "Lopez", "Nguyen")
    }
}
