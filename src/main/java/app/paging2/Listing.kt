package app.paging2

import androidx.lifecycle.LiveData
import app.chat.thread.DefaultProvider
import app.collect.state.PagedListState
import app.core.LoadingResource
import app.core.Resource2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Gathers a paged list with its load and refresh states and actions; unset actions fall back to
 * DefaultProvider.
 */
data class Listing(
    val pagedList: PagedListState,
    val resourceState: LiveData<Resource2>,
    val refreshState: LiveData<Resource2>,
    val refreshStateFlow: StateFlow<Resource2> = MutableStateFlow(LoadingResource()),
    val refresh: () -> Unit = DefaultProvider.refresh,
    val retry: () -> Unit = DefaultProvider.retry,
    val clearCoroutineJobs: () -> Unit = DefaultProvider.clearCoroutineJobs
)
