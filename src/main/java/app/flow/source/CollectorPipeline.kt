package app.flow.source

import app.core.ClassInfoResult
import app.core.LoadingResource
import app.util.CoroutineUtils
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.FlowCollector

class CollectorPipeline(private val item: LayoutSource) {
    suspend fun run(collector: FlowCollector<Any?>) {
        val loading = LayoutSource.load(item)
        // Loading is always emitted first, carrying the mapped last cached value.
        collector.emit(LoadingResource(loading))

        // Sources that are not local skip the cache check and fetch right away.
        if (!item.isLocal()) {
            val result = e_2.Z(FetchLayoutRetry(item)) as ClassInfoResult<*>?
            CoroutineUtils.collectInto(item.buildFlow(null, result), collector)
            return
        }

        val metadataFlow = item.fetchCached()
        val metadata = metadataFlow?.let { CoroutineUtils.lastValue(it) }
        // When the cached metadata is rejected, no fetch happens and only the cached flow is used.
        if (!item.accepts(metadata)) {
            CoroutineUtils.collectInto(item.buildFlow(metadataFlow, null), collector)
            return
        }

        val tiledResult = e_2.Z(FetchLayout(item)) as ClassInfoResult<*>?
        CoroutineUtils.collectInto(item.buildFlow(metadataFlow, tiledResult), collector)
    }
}
