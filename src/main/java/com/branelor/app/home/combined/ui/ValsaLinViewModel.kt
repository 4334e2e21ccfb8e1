/*
 * Holds the combined feed's state: the current school, the feed list, the selected feed and a
 * paged list of items. The paged list is built by LivePagedListBuilder over the data source
 * factory. selectFeed moves the factory's startCursor and invalidates the current source, so the
 * next source loads the chosen feed. Network and refresh state are switchMapped from
 * sourceLiveData, so they follow whichever source the factory currently holds.
 */
package com.branelor.app.home.combined.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import app.valsalin.ValsaLinListingAction
import app.home.sections.IdentifiedName
import filters.FilterItemFactory as ClassesFeedMapper
import filters.FilterItemFactory
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.paging2.Listing
import app.paging3.RepositoryPagingFactory as ValsaLinDataSourceFactory
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.paging2.IntKeyPageSource

@HiltViewModel
class ValsaLinViewModel @Inject constructor(
    organizationRepository: SchoolsRepository,
    private val valsaLinDataSourceFactory: ValsaLinDataSourceFactory,
    val schoolAppRepository: NotificationsRepository,
    val notificationsRepository: NotificationGroupRepository,
    private val mapper : ClassesFeedMapper,
) : NavigationViewModel() {
    /** Whether this device is registered for the school's notifications (a device id is stored), which hides the combined feed's notifications banner. */
    val currentSchool = schoolAppRepository.schoolId.map { it != 0L }

    val organizationState =
        organizationRepository.currentSchoolState.filterNotNull()
            .asLiveData()

    val selectedFeed = MutableLiveData<IdentifiedName?>()
    private val feedList = MutableLiveData<List<IdentifiedName>?>()
    /**
     * feeds and mutableFeeds are the same object as feedList, so a value set through either one is
     * the list that selectFeed searches.
     */
    val feeds = feedList
    val mutableFeeds = feedList
    val feedDataSource = valsaLinDataSourceFactory

    /**
     * Pages are 20 items and the first load asks for 60, which is three pages. Loading starts when
     * the user is 20 items from the end. With placeholders off, the list only grows as pages
     * arrive.
     */
    private val listing =
        Listing(
            LivePagedListBuilder(
                valsaLinDataSourceFactory,
                Config(
                    pageSize = 20,
                    prefetchDistance = 20,
                    enablePlaceholders = false,
                    initialLoadSizeHint = 60
                )
            ).build(),
            valsaLinDataSourceFactory.sourceLiveData.switchMap(FilterItemFactory.NETWORK_STATE),
            valsaLinDataSourceFactory.sourceLiveData.switchMap(FilterItemFactory.REFRESH_STATE),
            retry = ValsaLinListingAction(this, 0),
            refresh = ValsaLinListingAction(this, 1),
            clearCoroutineJobs = ValsaLinListingAction(this, 2),
        )
    val pagedFeedList = listing.pagedList

    /**
     * Ends the listing's coroutine work when the view model is discarded.
     */
    override fun onCleared() = listing.clearCoroutineJobs()

    /**
     * Read once while the view model is built, from whatever source sourceLiveData holds at that
     * moment; it is null when none is held yet.
     */
    val organizationFlow = (valsaLinDataSourceFactory.sourceLiveData.value as IntKeyPageSource?)?.loadStateFlowView

    fun selectFeed(feed: IdentifiedName?) {
        // Matches by id rather than by identity. If feeds is null or nothing matches, selectedFeed
        // becomes null.
        val feedToSelect = feeds.value?.firstOrNull { it.id == feed?.id }
        selectedFeed.value = feedToSelect
        // let is called without ?., so it also runs for a null id and can set startCursor to null.
        // For example, with startCursor 3, selecting a feed with id 5 sets startCursor to 5.
        selectedFeed.value?.id.let { id ->
            // Check if the id is different before setting the value
            if (id != valsaLinDataSourceFactory.startCursor) {
                valsaLinDataSourceFactory.startCursor = id
            }
        }
        // Runs even when the id is unchanged, so every call reloads the list from a new source.
        valsaLinDataSourceFactory.invalidate()
    }

    /** The mapper of the section's filters into the filter list (ValsaLinObserver). */
    val filterItemFactory get() = mapper

    /** What the list's pull runs (ValsaLinBindingImpl): the listing, whose onRetry reloads the feed. */
    @JvmField
    val retryHandler = listing
}
