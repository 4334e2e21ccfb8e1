package app.paging2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.collect.state.PageSourceBase
import app.core.LoadingResource
import app.core.Resource2
import initial.LoadInitialParams
import paging.LoadParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import binding.BindingAdapters
import coroutine.CoroutineUtils

/**
 * Paging source keyed by page number; subclasses supply fetchPage and map the response into items,
 * key and position.
 */
abstract class IntKeyPageSource : PageSourceBase() {
    var retry: (() -> Unit)? = null
    val coroutineContext = SupervisorJob()
    /**
     * The scope runs on IO under a SupervisorJob, so one failed load does not cancel the other
     * loads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + coroutineContext)
    val networkState = MutableLiveData<Resource2>()
    val refreshState = MutableLiveData<Resource2>()
    val loadStateFlow = MutableStateFlow<Resource2>(LoadingResource())
    val loadStateFlowView: StateFlow<Resource2> = loadStateFlow
    val loadStates: LiveData<Resource2> = networkState
    val refreshStates: LiveData<Resource2> = refreshState

    override fun onCleared() {
        super.onCleared()
        // After cancel, later loadRange or loadInitial calls start no work.
        scope.cancel()
    }

    override fun loadRange(params: LoadParams<Int>, callback: BindingAdapters) {
        scope.launch(Dispatchers.IO) {
            fetchPage(params.key, params.size).collect(PageStateCollector(this@IntKeyPageSource, callback, params))
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: CoroutineUtils) {
        scope.launch{
            // Pages are 1-based, and the first request asks for a third of the requested size,
            // e.g. 60 becomes 20.
            CoroutineUtils.collectFlow(fetchPage(1, params.requestedLoadSize / 3), PageStateHandler(params, callback, this@IntKeyPageSource))
        }
    }

    /**
     * Loading toward earlier pages is a no-op; lists only grow forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: BindingAdapters) {}
    abstract fun itemKeyOf(data: Any): Int
    abstract fun toItems(data: Any): List<Any?>
    abstract fun itemPositionOf(data: Any): Int
    abstract fun fetchPage(page: Int, size: Int): Flow<Resource2>
}
