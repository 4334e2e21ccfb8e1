package app.collect.state

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

/** Forwards one source flow to the combiner and closes the scope once every source has finished. */
internal suspend fun <T> mergeCollect(
    scope: ChannelScope,
    flow: Flow<T>,
    remaining: AtomicInteger,
    collector: FlowCombiner,
    index: Int
) {
    try {
        flow.collect(IndexedCollector(index, 0, collector))
    } finally {
        // The finally runs on completion, error or cancellation, so the last source to stop closes
        // the scope exactly once.
        if (remaining.decrementAndGet() == 0) {
            scope.close(null)
        }
    }
}
