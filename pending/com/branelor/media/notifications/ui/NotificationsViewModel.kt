package com.branelor.media.notifications.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.schools.select.SchoolsRepository
import app.paging2.Listing
import ob.NotificationsDataSourceFactory

class NotificationsViewModel(
    organizationRepository: SchoolsRepository,
    private val notificationsDataSourceFactory: NotificationsDataSourceFactory
) : NavigationViewModel() {

    val organizationTitle = organizationRepository.currentSchoolState.filterNotNull().map { it.name }.asLiveData()
    val organizationLogo = organizationRepository.selectedSectionState.filterNotNull().map { it.logo }.asLiveData()

    /**
     * Pages hold 20 items with no placeholders, so the list only grows as loaded items arrive.
     */
    val pagedListHolder = notificationsDataSourceFactory.let {
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()

        Listing(
            LivePagedListBuilder(it, config).build(),
            it.sourceLiveData.map { source -> source.networkState },
            it.sourceLiveData.map { source -> source.initialLoad },
            refresh = { notificationsDataSourceFactory.sourceLiveData.value?.invalidate() },
            retry = { notificationsDataSourceFactory.sourceLiveData.value?.retryAllFailed() },
            clearCoroutineJobs = { notificationsDataSourceFactory.sourceLiveData.value?.clearCoroutineJobs() }
        )
    }

    val pagedList = pagedListHolder.pagedList
    val networkState = pagedListHolder.refreshState

    /**
     * Stops the data source's coroutine jobs so no load keeps running after the screen's view
     * model is gone.
     */
    override fun onCleared() {
        pagedListHolder.clearCoroutineJobs.invoke()
    }

}
