/*
 * Holds the dining screen's state: names from the organization repository, the selected query, the
 * query list and a paged menu list. Pages come from the injected factory through
 * LivePagedListBuilder. Load states come through switchMap on the factory's current source.
 * Selecting a query looks it up in _queries by id, so that list must be set first. The listing's
 * retry, refresh and job-clearing hooks all just clear the selection.
 */
package com.branelor.media.dining.ui

import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import app.assessment.state.AssessmentViewModel as DiningPagedListFactory
import app.feed.SportItem
import app.paging2.IntKeyPageSource
import app.assessment.network.Menu as UiDisplayableItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import filters.FilterItemFactory as DiningItemMapper
import app.schools.select.SchoolsRepository as CurrentOrganizationRepository
import app.paging2.Listing

class DiningViewModel @ViewModelInject constructor(
    private val diningDataSourceFactory: DiningPagedListFactory,
    organizationRepository: CurrentOrganizationRepository,
    private val mapper: DiningItemMapper
) : NavigationViewModel() {

    val organizationState =
        organizationRepository
            .currentSchoolState.filterNotNull().map { it.name }.asLiveData()
    /**
     * Despite its name, this carries the selected section's name, which the fragment shows as the
     * toolbar title.
     */
    val organizationUpdates =
        organizationRepository
            .selectedSectionState.filterNotNull().map { it.name }.asLiveData()
    /** The selected section, whose filters are the menus' queries (DiningEventHandler 0). */
    val section = organizationRepository.selectedSectionState.filterNotNull().asLiveData()
    private val _menus = MutableLiveData<UiDisplayableItem?>()
    val menus: MutableLiveData<UiDisplayableItem?> = _menus
    private val _selectedQuery = MutableLiveData<SportItem?>()
    val selectedQuery: LiveData<SportItem?> = _selectedQuery
    /**
     * Public and mutable: whatever fills it decides which ids selectQueryById can match, and the
     * fragment rebuilds the filter submenu from it on each change.
     */
    val _queries = MutableLiveData<List<SportItem>?>()
    /**
     * Pages of 20 without placeholders; both state streams cast the factory's current source to
     * IntKeyPageSource and follow its LiveData, so a source of another type would throw
     * ClassCastException.
     */
    private val listing = Listing(
        pagedList = LivePagedListBuilder(
            diningDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        resourceState = diningDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        refreshState = diningDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        retry = { selectQueryById(null) },
        refresh = { selectQueryById(null) },
        clearCoroutineJobs = { selectQueryById(null) }
    )
    /** The menus' paged source factory (its selectedId is the chosen query). */
    val dataSourceFactory = diningDataSourceFactory
    val data = listing.pagedList
    val checkApiFetchStatus = listing.refreshState
    val diningStatus =
        diningDataSourceFactory.flow.asLiveData()

    // Selects the first query whose id matches, or clears the selection when none does.
    fun selectQueryById(id: Long?) {
        // Example: with queries of ids 3 and 5, id 5 selects the second and id 7 sets null; null
        // also results while _queries is still unset.
        _selectedQuery.value = _queries.value?.firstOrNull { id == it.id }
    }

    fun refreshData() {
        // Goes through clearCoroutineJobs, which here only clears the selected query.
        listing.clearCoroutineJobs.invoke()
    }
}
