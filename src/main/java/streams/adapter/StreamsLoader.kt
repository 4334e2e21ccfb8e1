package streams.adapter

import app.core.Resource2
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the translation events, then the view model's flow that drives the permission banner.
 */
class StreamsLoader(private val fragment: StreamsFragment) {
    suspend fun load(scope: CoroutineScope) {
        // These two calls run one after the other in this coroutine. The appUpdates collection
        // starts only after this call returns.
        fragment.streamsViewModel.eventFlow.filterIsInstance<Resource2<*>>().collectLatest(StreamTranslationCollector(fragment)::invoke)
        fragment.streamsViewModel.appUpdates.collectLatest(PermissionVisibilityCollector(fragment)::invoke)
    }
}
