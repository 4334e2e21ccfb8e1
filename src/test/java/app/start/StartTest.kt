package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The program starts through the manifest's application and launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsAndShowsTheHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(40) { Thread.sleep(250); ShadowLooper.idleMainLooper() }
        println("DEST: " + activity.navController.currentDestination)
        println("TEXTS: " + texts(activity.window.decorView).filter { it.isNotBlank() })
    }
}
