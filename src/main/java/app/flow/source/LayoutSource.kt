/*
 * Base for a cache-and-fetch resource: subclasses supply fetch and both mappings, plus an optional
 * cached flow, and consumers collect `flow`. Collecting it runs a CollectorPipeline, which calls
 * back into load, isLocal, accepts, fetchCached and buildFlow. buildFlow then leaves the mapping
 * and emitting to ResultFlowCollector. Because `flow` is built with the flow builder, each
 * collection repeats the whole load.
 */
package app.flow.source

import app.core.ClassInfoResult
import app.core.Resource
import app.repository.RangeFlowFetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

abstract class LayoutSource<RequestType, ResultType, CacheType, OutputType> {
    val flow: Flow<Resource<OutputType>> = flow {
        CollectorPipeline(this@LayoutSource).run(this)
    }

    companion object {
        /**
         * fetchCached is called again by the pipeline, so a source may build its cached flow twice
         * per load.
         */
        suspend fun <C, D> load(dp: LayoutSource<*, *, C, D>): D? {
            val metadataFlow = dp.fetchCached()
            // Reads the cached flow's current value; null when there is no cache.
            val metadata = metadataFlow?.firstOrNull() ?: return null
            return dp.mapOutput(metadata)
        }
    }

    open fun fetchCached(): Flow<CacheType>? = null
    abstract suspend fun fetch(): Response<RequestType>
    open suspend fun onItem(item: ResultType) = Unit
    abstract fun mapInput(output: RequestType?): ResultType
    abstract fun mapOutput(input: CacheType): OutputType
    /**
     * Any source that is not a RangeFlowFetcher counts as local unless this is overridden.
     */
    open fun isLocal(): Boolean = this !is RangeFlowFetcher
    open fun accepts(metadata: CacheType?): Boolean = true

    open fun buildFlow(
        metadataFlow: Flow<CacheType>?,
        tiledResult: ClassInfoResult<RequestType>?
    ): Flow<Resource<OutputType>> = flow {
        ResultFlowCollector(this@LayoutSource, tiledResult, metadataFlow).run(this)
    }
}
