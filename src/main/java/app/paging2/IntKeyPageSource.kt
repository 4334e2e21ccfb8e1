/*
 * Loads pages keyed by page number for the old paging library. Each load runs in a coroutine on an
 * IO scope and hands the resulting Resource2 stream to a collector together with the paging
 * callback. The initial load asks for page 1 and reacts only to the latest emission, while later
 * pages handle every emission in order. Load state is held in MutableLiveData and a
 * MutableStateFlow with read-only views, and invalidation cancels all pending loads.
 */
package app.paging2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.core.LoadingResource
import app.core.Resource2
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class IntKeyPageSource : PageKeyedDataSource<Int, Any>() {
    @JvmField var retry: (() -> Unit)? = null
    /**
     * A SupervisorJob lets one failed load fail alone without cancelling the other loads in the
     * scope.
     */
    @JvmField val coroutineContext = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + coroutineContext)
    @JvmField val networkState = MutableLiveData<Resource2<*>>()
    @JvmField val refreshState = MutableLiveData<Resource2<*>>()
    @JvmField val loadStateFlow = MutableStateFlow<Resource2<*>>(LoadingResource(null))
    val loadStateFlowView: StateFlow<Resource2<*>> = loadStateFlow
    val loadStates: LiveData<Resource2<*>> = networkState
    val refreshStates: LiveData<Resource2<*>> = refreshState

    override fun invalidate() {
        super.invalidate()
        // Cancelling the scope stops in-flight fetches, and no later launch in it runs.
        scope.cancel()
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        scope.launch(Dispatchers.IO) {
            fetchPage(params.key, params.requestedLoadSize).collect(PageStateCollector(this@IntKeyPageSource, callback, params))
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        scope.launch{
            // Dividing by three turns the library's default initial hint back into one page, e.g.
            // a page size of 20 gives a hint of 60 and a request for 20 items.
            fetchPage(1, params.requestedLoadSize / 3).collectLatest(PageStateHandler(params, callback, this@IntKeyPageSource, null) as suspend (Resource2<*>) -> Unit)
        }
    }

    /**
     * Pages are only appended, so nothing is loaded before the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {}
    abstract fun itemKeyOf(data: Any): Int
    abstract fun toItems(data: Any): List<Any?>
    abstract fun itemPositionOf(data: Any): Int
    abstract fun fetchPage(page: Int, size: Int): Flow<Resource2<*>>
}
