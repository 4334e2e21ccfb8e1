package app.paging2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagedList
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Gathers a paged list with its load and refresh states and actions; unset actions fall back to
 * DefaultProvider.
 */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val resourceState: LiveData<Resource2<*>>,
    val refreshState: LiveData<Resource2<*>>,
    val refreshStateFlow: StateFlow<Resource2<*>> = MutableStateFlow(LoadingResource(null)),
    val refresh: () -> Unit = {},
    val retry: () -> Unit = {},
    val clearCoroutineJobs: () -> Unit = {}
) {
    /**
     * A listing whose listeners hear it while its load state is observed: whether a page is
     * loading, the message of a failed load (null otherwise), and whether the first page was empty.
     */
    constructor(
        liveData: LiveData<PagedList<T>>,
        refreshState: LiveData<Resource2<*>>,
        networkState: LiveData<Resource2<*>>,
        onErrorListener: (String?) -> Unit,
        onEmptyListener: (Boolean) -> Unit,
        onLoadingListener: (Boolean) -> Unit,
    ) : this(liveData, MediatorLiveData<Resource2<*>>().apply {
        addSource(networkState) { state ->
            onLoadingListener(state is LoadingResource<*>)
            onErrorListener((state as? ErrorResource<*>)?.message)
            value = state
        }
        // An empty first page ends as a successful load whose refresh state is an error.
        addSource(refreshState) { state ->
            onEmptyListener(state is ErrorResource<*> && networkState.value !is ErrorResource<*>)
        }
    }, refreshState)

    val liveData: LiveData<PagedList<T>> get() = pagedList
    val networkState: LiveData<Resource2<*>> get() = resourceState

    /** The refresh action under the name a retry handler's callers use (a pull on the list). */
    @JvmField
    val onRetry: () -> Unit = refresh
}
