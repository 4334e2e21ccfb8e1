package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The program starts through the manifest's application and launcher activity, and the home of
 * the default school shows the name the replacement server holds for it.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsOnTheDefaultSchoolsHome() {
        assertTrue(RuntimeEnvironment.getApplication() is com.branelor.app.application.BlackHatApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
            shown = texts(activity.window.decorView)
            if ("Maple Grove Elementary" in shown) break
        }
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Maple Grove Elementary" in shown)
    }
}
