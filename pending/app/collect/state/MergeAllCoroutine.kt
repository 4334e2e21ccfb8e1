/*
 * Merges two flows into a channel scope through one shared combiner, with each source's values
 * tagged by its index, 0 or 1.
 */
package app.collect.state

import combine.CombineTransform
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects both flows concurrently into one combiner until the scope is closed. */
internal suspend fun <T> mergeAll(
    scope: ChannelScope,
    first: Flow<T>,
    second: Flow<T>,
    callback: CombineTransform
) {
    // Counts the sources still running; each collector decrements it on exit, and the last one
    // closes the scope.
    val remaining = AtomicInteger(2)
    val combiner = FlowCombiner(CombinedSendBlock(scope, null, callback))
    val job = Job()

    arrayOf(first, second).forEachIndexed { index, flow ->
        scope.launch(job) {
            mergeCollect(scope, flow, remaining, combiner, index)
        }
    }

    // Suspends until the scope closes, then cancels the shared job to stop any collector still
    // running.
    scope.awaitClose { job.cancel() }
}
