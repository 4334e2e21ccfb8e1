package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

/**
 * The flow helpers LayoutSource's pipeline calls.
 */
object CoroutineUtils {
    /**
     * The value the cache holds now. The cached flows are Room's observing flows, which never
     * complete, so the value at hand is their first emission (null for an empty flow).
     */
    suspend fun lastValue(flow: Flow<Any?>): Any? = flow.firstOrNull()

    /** The first value of the flow, or null when it completes empty. */
    suspend fun firstValue(flow: Flow<Any?>): Any? = flow.firstOrNull()

    /** Emits every value of [flow] to [collector], until the flow completes. */
    suspend fun collectInto(flow: Flow<Any?>, collector: FlowCollector<Any?>) = collector.emitAll(flow)
}
