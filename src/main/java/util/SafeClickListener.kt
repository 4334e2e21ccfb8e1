package util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that acts once per tap: a click within [interval] ms of the last one it acted
 * on is ignored, so a double tap does not open a screen twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClick: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        lastClick?.let { if (now - it < interval) return }
        lastClick = now
        onSafeClick(v)
    }
}
