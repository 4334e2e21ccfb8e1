/*
 * Base for page sources keyed by strings, where each loaded response yields its items, the key of
 * the next page and, on the first load, a total count. Loads run in coroutines on an IO scope tied
 * to a SupervisorJob and are cancelled by invalidate. Initial results go through
 * PositionalResultCollector and later ones through StringKeyResultCollector. Both collectors set
 * the retry action and post to the two MutableLiveData states, which are exposed read-only below.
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
import kotlinx.coroutines.launch

abstract class StringKeyPageSource : PageKeyedDataSource<String, Any>() {
    @JvmField var retry: (() -> Unit)? = null
    @JvmField val coroutineContext = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + coroutineContext)
    val networkState = MutableLiveData<Resource2<*>>()
    val refreshState = MutableLiveData<Resource2<*>>()
    val loadStates: LiveData<Resource2<*>> = networkState
    val refreshStates: LiveData<Resource2<*>> = refreshState

    override fun invalidate() {
        super.invalidate()
        scope.cancel()
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Any>) {
        scope.launch(Dispatchers.IO) {
            // The first argument of fetchPage carries the requested load size, and the key is the
            // next-page key from the previous result.
            fetchPage(params.requestedLoadSize, params.key).collect(StringKeyResultCollector(this@StringKeyPageSource, callback, params))
        }
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Any>) {
        scope.launch(Dispatchers.IO) {
            // The initial load ignores the requested size and always asks for 20 items with an
            // empty key.
            fetchPage(20, "").collect(PositionalResultCollector(this@StringKeyPageSource, callback, params))
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Any>) {}
    abstract fun itemKeyOf(data: Any): String
    abstract fun toItems(data: Any): List<Any?>

    /**
     * Both collectors run this hook on each page's items before onResult; the default passes them
     * through unchanged.
     */
    open suspend fun postProcess(items: List<Any?>): List<Any?> {
        return items
    }

    abstract fun
            /**
             * Serves as the total item count in the initial result.
             */
            itemPositionOf(data: Any): Int

    abstract fun fetchPage(page: Int, key: String): Flow<Resource2<*>>
}
