package app.start

import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import feed.FeedItemType
import app.core.ErrorResource
import com.branelor.app.home.ui.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.branelor.app.application.BlackHatApplication

/**
 * The program starts through the manifest's application and launcher activity, and the home of
 * the default school shows the name the replacement server holds for it and the first items of its home feed.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnTheDefaultSchoolsHome() {
        assertTrue(RuntimeEnvironment.getApplication() is BlackHatApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = settle(activity, "Maple Grove Elementary")
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Maple Grove Elementary" in shown)
        // Its blocks show the first items of the home feed: a live feed post, an event, a menu's meals.
        val home = settle(activity, "Chicken wrap")
        for (text in listOf("qualified for the state finals", "Parent-teacher conferences", "Oatmeal, fruit", "Chicken wrap, salad"))
            assertTrue(home.toString(), home.any { text in it })
        // A refresh the server fails with no feed (a school it does not know) stops the spinner and keeps the home's items.
        val uncaught = uncaughtOnMain()
        activity.viewModel.schoolManager.interceptor.schoolId = "9999"
        val fragment = activity.shownFragment() as HomeFragment
        fragment.getViewModel().refreshTrigger.value = true
        assertTrue(await { fragment.getViewModel().refreshState.value is ErrorResource<*> })
        assertTrue(settle(activity, "Chicken wrap").any { "Chicken wrap" in it })
        assertFalse(fragment.getBinding().srlHomeFeedFragment.isRefreshing)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun pagesLoadTheSectionsPagesAsTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity, "Maple Grove Elementary")
        val schools = activity.viewModel.schoolManager
        schools.selectSection(schools.selectedSchoolItem.value.sections.first { it.type == FeedItemType.PAGES }.id, null, FeedItemType.PAGES)
        val shown = settle(activity, "Contact")
        assertEquals(R.id.pagesFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Our mission" in shown && "Contact" in shown)
    }
}
