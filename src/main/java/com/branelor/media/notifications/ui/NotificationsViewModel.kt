/*
 * Builds the notification paging pipeline from a data source factory and exposes the list, its
 * refresh state, and the school and section values as LiveData. Refresh, retry and cleanup are
 * lambdas that forward to the factory, so the fragment only reaches it through the holder.
 */
package com.branelor.media.notifications.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.schools.select.SchoolsRepository
import app.paging2.Listing
import app.paging2.IntKeyPageSource
import notificationlist.RepositoryPagingSourceFactory as NotificationsDataSourceFactory

class NotificationsViewModel(
    organizationRepository: SchoolsRepository,
    private val notificationsDataSourceFactory: NotificationsDataSourceFactory
) : NavigationViewModel() {

    /**
     * filterNotNull stops a null value from ever reaching observers.
     */
    @JvmField
    val organizationTitle = organizationRepository.currentSchoolState.filterNotNull().asLiveData()
    @JvmField
    val organizationLogo = organizationRepository.selectedSectionState.filterNotNull().asLiveData()

    val pagedListHolder = notificationsDataSourceFactory.let {
        // Pages hold 20 items with placeholders off, so the list contains only loaded items and no
        // null slots.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()

        // Each state switches to the newest source whenever the factory emits one, such as after
        // invalidate. A source that is not an IntKeyPageSource throws ClassCastException.
        Listing(
            LivePagedListBuilder(it, config).build(),
            it.sourceLiveData.switchMap { source -> (source as IntKeyPageSource).networkState },
            it.sourceLiveData.switchMap { source -> (source as IntKeyPageSource).refreshState },
            refresh = { notificationsDataSourceFactory.invalidate() },
            retry = { notificationsDataSourceFactory.runPendingCallback() },
            clearCoroutineJobs = { notificationsDataSourceFactory.clearCallback() }
        )
    }

    val pagedList = pagedListHolder.pagedList
    /**
     * The fragment's networkState is the holder's refreshState.
     */
    val networkState = pagedListHolder.refreshState

    /**
     * When the view model is cleared, this calls the factory's clearCallback through the holder.
     */
    override fun onCleared() {
        pagedListHolder.clearCoroutineJobs.invoke()
    }

    /** The list's actions (refresh, retry) as the screen's callbacks call them. */
    val listActions get() = pagedListHolder
}
