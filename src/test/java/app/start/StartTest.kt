package app.start

import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program starts through the manifest's application and launcher activity, and the home of
 * the default school shows the name the replacement server holds for it.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnTheDefaultSchoolsHome() {
        assertTrue(RuntimeEnvironment.getApplication() is com.branelor.app.application.BlackHatApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = settle(activity, "Maple Grove Elementary")
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Maple Grove Elementary" in shown)
    }
}
