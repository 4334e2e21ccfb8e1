/*
 * Builds the live feed's paging state from a data source factory and exposes it as LiveData,
 * alongside the selected section and current school from a repository. Its state streams follow
 * whichever source the factory made last, so invalidating the factory yields a new source and a
 * new paged list.
 */
package com.branelor.app.live_feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import app.pagination.PageSourceFactory as LiveFeedDataSourceFactory
import kotlinx.coroutines.flow.map
import filters.FilterItemFactory as LiveFeedItemFactory
import app.feed.SportItem
import app.paging2.IntKeyPageSource
import app.paging2.Listing
import app.schools.select.SchoolsRepository
import dining.DiningSubtitle

class LiveFeedViewModel(
    private val liveFeedDataSourceFactory: LiveFeedDataSourceFactory,
    organizationRepository: SchoolsRepository,
    private val mapper: LiveFeedItemFactory,
) : NavigationViewModel() {

    /**
     * The selected section, whose name the screen's toolbar shows; null until one is selected.
     */
    val organizationStatus = organizationRepository.selectedSectionState.map { section ->
        section
    }.asLiveData()

    /**
     * Carries the same values as organizationStatus; the fragment observes this one to invalidate
     * the feed when the section changes.
     */
    val sectionStatus = organizationRepository.selectedSectionState.map { section ->
        section
    }.asLiveData()

    private val mutableSelectedItem = MutableLiveData<SportItem?>()
    val selectedItem: LiveData<SportItem?> = mutableSelectedItem


    private val items: MutableLiveData<List<SportItem>> = MutableLiveData()

    private val pager: Listing<Any> = Listing(
        pagedList = LivePagedListBuilder(
            liveFeedDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        resourceState = liveFeedDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        refreshState = liveFeedDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        refresh = { liveFeedDataSourceFactory.invalidate() },
        retry = { liveFeedDataSourceFactory.runPendingCallback() },
        clearCoroutineJobs = { liveFeedDataSourceFactory.clearCallback() }
    )

    override fun onCleared() {
        // Android calls this once when the view model is destroyed, so the pager's cleanup runs
        // then.
        pager.clearCoroutineJobs()
    }

    val pages: LiveData<PagedList<Any>> = pager.pagedList
    val refreshState = pager.refreshState


    /**
     * Picks the first item whose id equals id; when items has no value or nothing matches, the
     * selection becomes null.
     */
    fun selectItemById(id: Long?) {
        mutableSelectedItem.value = items.value?.firstOrNull { id == it.id }
    }

    /** Reloads the feed from its first page (the pull to refresh). */
    fun refresh() = pager.refresh()

    /** The current school, whose name the screen's toolbar shows under the section (LiveFeedBindingImpl). */
    @JvmField
    val organizations: LiveData<DiningSubtitle?> = organizationRepository.currentSchoolState.asLiveData()
}
