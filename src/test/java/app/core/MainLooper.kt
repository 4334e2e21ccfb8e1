package app.core

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (viewModelScope, Dispatchers.Main) until [done] holds or [timeoutMs] has passed. */
fun runMainLooperUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
