/*
 * Forwards log calls to a LogSink, with each severity method funnelling into dispatch. dispatch
 * merges the logger-wide attributes with the per-call ones and passes them, together with the
 * observer set, to report. The attribute map and the observer set are concurrent collections, so
 * they can be read while other threads change them.
 */
package app.logging2

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import log.LogHandler
import log.LogSink

@Suppress("unused")
class AppLogger(handler: LogHandler) {

    private val client: LogSink = handler
    private val globalAttributes: MutableMap<String, Any?> = ConcurrentHashMap()
    private val observers = CopyOnWriteArraySet<Any?>()

    fun logInfo(message: String) {
        dispatch(
            severity = Log.INFO,
            message = message,
            throwable = null,
            localAttributes = emptyMap()
        )
    }

    fun logError(
        message: String,
        throwable: Throwable? = null,
        localAttributes: Map<String, Any?> = emptyMap()
    ) {
        dispatch(
            severity = Log.ERROR,
            message = message,
            throwable = throwable,
            localAttributes = localAttributes
        )
    }

    /**
     * Only an IllegalArgumentException can be attached as the throwable for a warning.
     */
    fun logWarning(
        message: String,
        throwable: IllegalArgumentException? = null,
        localAttributes: Map<String, Any?> = emptyMap()
    ) {
        dispatch(
            severity = Log.WARN,
            message = message,
            throwable = throwable,
            localAttributes = localAttributes
        )
    }

    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) {
        dispatch(
            severity = level,
            message = message,
            throwable = throwable,
            localAttributes = attributes
        )
    }

    // central dispatch
    fun dispatch(
        severity: Int,
        message: String,
        throwable: Throwable?,
        localAttributes: Map<String, Any?>
    ) {
        // Local attributes are copied after global ones, so a shared key takes the per-call value;
        // for example, global {screen=a} plus local {screen=b} sends screen=b. The fresh
        // LinkedHashMap keeps the global keys ahead of the local-only keys.
        val mergedAttributes = LinkedHashMap<String, Any?>().apply {
            putAll(globalAttributes)
            putAll(localAttributes)
        }

        client.report(
            severity,
            message,
            throwable,
            mergedAttributes,
            observers,
            null
        )
    }
}
