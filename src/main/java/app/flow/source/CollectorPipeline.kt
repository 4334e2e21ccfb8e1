/*
 * Runs one load of a LayoutSource: it first emits a loading value built from the cache, then
 * chooses which result flow to forward. Sources that are not local fetch at once. Local sources
 * fetch only when their first cached value is accepted; otherwise the cached flow is forwarded
 * with no fetch result.
 */
package app.flow.source

import app.core.LoadingResource
import app.core.Resource
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

class CollectorPipeline<A, B, C, D>(private val item: LayoutSource<A, B, C, D>) {
    suspend fun run(collector: FlowCollector<Resource<D>>) {
        val loading = LayoutSource.load(item)
        collector.emit(LoadingResource(loading))

        if (!item.isLocal()) {
            val result = e_2.Z(FetchLayoutRetry(item))
            collector.emitAll(item.buildFlow(null, result))
            return
        }

        val metadataFlow = item.fetchCached()
        // An empty or absent cache gives null here, which the default accepts still treats as
        // acceptable, so the fetch goes ahead.
        val metadata = metadataFlow?.firstOrNull()
        if (!item.accepts(metadata)) {
            // Passing a null result makes ResultFlowCollector forward the cached flow, or emit an
            // error when there is no cache.
            collector.emitAll(item.buildFlow(metadataFlow, null))
            return
        }

        val tiledResult = e_2.Z(FetchLayout(item))
        collector.emitAll(item.buildFlow(metadataFlow, tiledResult))
    }
}
