package app.flow.source

import app.core.ClassInfoResult
import app.range.RangeFlowFetcher
import app.util.CoroutineUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class LayoutSource {
    /**
     * Cold flow: every collector reruns the whole pipeline, including the fetch.
     */
    val flow: Flow<Any?> = flow {
        CollectorPipeline(this@LayoutSource).run(this)
    }

    companion object {
        suspend fun load(dp: LayoutSource): Any? {
            val metadataFlow = dp.fetchCached()
            // Reads the whole cached flow to take its last value; null when there is no cache.
            val metadata = metadataFlow?.let { CoroutineUtils.lastValue(it) }
            return dp.mapOutput(metadata)
        }
    }

    open suspend fun fetchCached(): Flow<Any?>? = null
    abstract suspend fun fetch(): Any?
    open suspend fun onItem(item: Any?) = Unit
    abstract fun mapInput(output: Any?): Any?
    abstract fun mapOutput(input: Any?): Any?
    open fun isLocal(): Boolean = this !is RangeFlowFetcher
    open fun accepts(metadata: Any?): Boolean = true

    open suspend fun buildFlow(
        metadataFlow: Flow<Any?>?,
        tiledResult: ClassInfoResult<*>?
    ): Flow<Any?> = flow {
        ResultFlowCollector(this@LayoutSource, tiledResult, metadataFlow).run(this)
    }
}
