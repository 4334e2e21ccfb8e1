/*
 * Timber tree for release builds that forwards only WARN, ERROR and ASSERT messages, as tag and
 * text, to the supplied sink.
 */
package app.core

import android.util.Log.DEBUG
import android.util.Log.INFO
import android.util.Log.VERBOSE
import timber.log.Timber

/**
 * Logs only messages with a priority above [INFO].
 */
class ReleaseLogTree(private val logSink: (String, String) -> Unit) : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean {
        return priority != VERBOSE && priority != DEBUG && priority != INFO
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority)) {
            // A null tag is passed on as an empty string, and the throwable is not forwarded.
            logSink.invoke(tag.orEmpty(), message)
        }
    }
}
