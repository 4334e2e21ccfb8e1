package app.paging2

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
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
)
