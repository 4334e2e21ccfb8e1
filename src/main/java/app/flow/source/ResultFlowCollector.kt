package app.flow.source

import app.core.ClassInfoResult
import app.core.ErrorResource
import app.core.SuccessOutcome
import app.core.SuccessResource
import app.util.CoroutineUtils
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFlowCollector(
    private val source: LayoutSource,
    private val item: ClassInfoResult<*>?,
    private val pos: Flow<Any?>?,
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        val resolved = item
        val live = pos
        when {
            // Success with a cached flow: notify onItem with the fetched data, then emit every
            // cached value as a success.
            resolved is SuccessOutcome<*> && live != null -> {
                source.onItem(source.mapInput(resolved.data))
                live.collect(TransformingCollector(collector, source, 0))
            }

            // Success without a cached flow emits the fetched data once, mapped through mapInput.
            resolved is SuccessOutcome<*> -> {
                source.onItem(source.mapInput(resolved.data))
                collector.emit(SuccessResource(source.mapInput(resolved.data)))
            }

            // No result at all but a cached flow: pass the cached values through as successes.
            live != null && resolved == null -> {
                live.collect(TransformingCollector(collector, source, 1))
            }

            else -> {
                // Error path: prefer the failed result's own data; if that is absent, fall back to
                // the first cached value, or mapOutput(null) when there is no cache.
                val prev = resolved?.data?.let { source.mapInput(it) }
                val cur = when (prev) {
                    null -> {
                        val count = live?.let { CoroutineUtils.firstValue(it) }
                        source.mapOutput(count)
                    }

                    else -> {
                        prev
                    }
                }
                // A missing message becomes an empty string rather than null.
                val msg = resolved?.errorMessage.orEmpty()
                val code = d_2.O(resolved?.errorCode)
                collector.emit(ErrorResource(cur, msg, code))
            }
        }
    }
}
