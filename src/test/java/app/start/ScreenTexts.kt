package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import org.robolectric.shadows.ShadowLooper

/** The texts of a window's visible text views, in layout order. */
fun visibleTexts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lets the started program run (the main looper; its network calls run on their own threads)
 * until a shown text contains [text], for up to 10 s; returns the texts shown last.
 */
fun settle(activity: MainActivity, text: String): List<String> {
    var shown = emptyList<String>()
    for (i in 0 until 40) {
        Thread.sleep(250)
        ShadowLooper.idleMainLooper()
        shown = visibleTexts(activity.window.decorView)
        if (shown.any { text in it }) break
    }
    return shown
}
