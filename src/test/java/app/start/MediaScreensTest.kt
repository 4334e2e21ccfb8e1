package app.start

import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import feed.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each media section of the default school opens as the section menu opens it (the school's
 * section selected) and shows what the replacement server holds for it.
 */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    private fun opens(type: FeedItemType, destination: Int, text: String): MainActivity {
        val activity = start()
        activity.openSection(type)
        val shown = settle(activity, text)
        assertEquals(destination, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.any { text in it })
        return activity
    }

    @Test
    fun liveFeedShowsAPost() { opens(FeedItemType.LIVE_FEED, R.id.liveFeedFragment, "qualified for the state finals") }

    @Test
    fun newsShowsAnArticle() { opens(FeedItemType.NEWS, R.id.newsFragment, "science fair winners") }

    @Test
    fun eventsShowAnEvent() { opens(FeedItemType.EVENTS, R.id.eventsFragment, "Parent-teacher conferences") }

    @Test
    fun athleticsShowsAGame() { opens(FeedItemType.ATHLETICS, R.id.athleticsFragment, "Sanardo North") }

    @Test
    fun staffShowsAMember() { opens(FeedItemType.STAFF, R.id.staffFragment, "Lopez") }

    @Test
    fun diningShowsAMenu() {
        val activity = opens(FeedItemType.DINING, R.id.diningFragment, "Tue")
        // A day's row opens that day's menu.
        (activity.shownFragment() as DiningFragment).binding.menusRecyclerView.getChildAt(0).performClick()
        val shown = settle(activity, "Chicken wrap")
        assertTrue(shown.toString(), shown.any { "Chicken wrap, salad" in it })
    }

    @Test
    fun notificationsShowOne() { opens(FeedItemType.NOTIFICATIONS, R.id.notificationsFragment, "closed today because of snow") }

    @Test
    fun formsV2ShowAForm() { opens(FeedItemType.FORMSV2, R.id.formsV2Fragment, "Bus stop change request") }

    @Test
    fun formsShowAForm() { opens(FeedItemType.FORMS, R.id.formsFragment, "Student name") }

    @Test
    fun homeLiveFeedRowOpensTheCombinedFeed() {
        val activity = start()
        settle(activity, "qualified for the state finals")
        // The school has the combined feed on, so its home's live feed row opens the combined feed.
        val rows = (activity.shownFragment() as HomeFragment).getBinding().rvValsaLinFeedList
        (0 until rows.childCount).map(rows::getChildAt).first { row -> visibleTexts(row).any { "qualified for the state finals" in it } }.performClick()
        val shown = settle(activity, "qualified for the state finals") { (shownFragment() as? ValsaLinFragment)?.view }
        assertEquals(R.id.valsaLinFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.any { "qualified for the state finals" in it })
        // Its list holds the school's news articles too (as news rows).
        val posts = (activity.shownFragment() as ValsaLinFragment).viewModel3.pagedFeedList.value.orEmpty()
        assertTrue(posts.toString(), posts.any { it is NewsUI && "science fair winners" in it.title.orEmpty() })
    }

    @Test
    fun documentsListTheSchoolsFoldersAndFilesSignedOut() {
        val activity = start()
        // Signed out, opening the screen loads nothing; closing its search lists the school's documents.
        val shown = activity.openSchoolDocuments()
        assertEquals(R.id.documentsFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.any { "Policies" in it } && shown.any { "Calendar 2025-26.pdf" in it })
    }
}

