/*
 * Holds the athletics screen's state: a paged score list built from AthleticsDataSourceFactory,
 * with loading, empty, error and network flags, plus the current school and section as LiveData
 * and the sport filter lists. The pager's listeners post into the private flags, which the
 * fragment observes. applyFilters narrows the section's sports to the picked ids and publishes
 * them as filteredItems. setFilter reloads the factory with selectedFilterIds and a date.
 */
package com.branelor.media.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics2.AthleticsScoresSourceFactory as AthleticsDataSourceFactory
import app.calendar.CalendarViewModel
import app.calendar.data.CalendarRepository
import filters.FilterItemFactory
import app.home.sections.IdentifiedName
import app.paging2.IntKeyPageSource
import app.paging2.Listing
import app.schools.select.SchoolsRepository
import app.feed.SportItem
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class AthleticsViewModel @Inject constructor(
    calendarRepository: CalendarRepository,
    organizationRepository: SchoolsRepository,
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory,
    private val mapper: FilterItemFactory
) : CalendarViewModel(calendarRepository) {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = _error

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    private val _filteredItems = MutableLiveData<List<SportItem>>()
    val filteredItems: LiveData<List<SportItem>> = _filteredItems

    private val _selectedFilters: MutableLiveData<List<SportItem>> =
        MutableLiveData<List<SportItem>>()

    /** The athletics section's filters (its sports), set when the section is selected. */
    val filters: MutableLiveData<List<SportItem>> get() = _selectedFilters

    val _uiState = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val uiState: LiveData<Pair<Boolean, Boolean>> = _uiState

    /**
     * Pages hold 20 items with no placeholders, so the list grows only as pages load. refreshState
     * and networkState follow each new source the factory emits, and that source must be an
     * IntKeyPageSource or the cast throws. The listeners use postValue, so they may run off the
     * main thread; error becomes true for any non-null value.
     */
    private val pager = Listing(
        liveData = LivePagedListBuilder(
            athleticsDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        refreshState = athleticsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        networkState = athleticsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        onErrorListener = { _error.postValue(it != null) },
        onEmptyListener = { _empty.postValue(it) },
        onLoadingListener = { _loading.postValue(it) }
    )

    val pagedList = pager.liveData

    val networkState = pager.networkState

    /**
     * Public and mutable; setFilter sends whatever it holds at call time, and it starts empty.
     */
    var selectedFilterIds: ArrayList<String> = ArrayList()

    val primaryOrganization = organizationRepository.currentSchoolState
        .filterNotNull()
        .map(::PrimaryOrganization)
        .asLiveData()

    val secondaryOrganization = organizationRepository.selectedSectionState
        .filterNotNull()
        .map(::SecondaryOrganization)
        .asLiveData()

    override fun onDayClick() {
        _uiState.value = Pair(first = false, second = true)
    }

    override fun setFilter(selectedDate:String) {
        athleticsDataSourceFactory.applyFilter(selectedFilterIds,selectedDate)
    }
    /**
     * A null filter list gives an empty result. For example, filters A (id 1) and B (id 2) with
     * picked ids [2] yield [B]; duplicates in the filter list are kept.
     */
    fun applyFilters(newSelectedFilters: List<IdentifiedName>) {
        val list = _selectedFilters.value

        // keep only the items whose sport is among the selected filters
        val filteredList = list?.filter { item ->
            newSelectedFilters.any { t -> t.id == item.id }
        }.orEmpty()

        _filteredItems.postValue(filteredList)
    }

    override val liveData: LiveData<List<SportItem>>
        get() = filteredItems

    /**
     * Detaches this view model's list from the inherited dates source and cancels the pager's
     * coroutine jobs.
     */
    override fun onCleared() {
        datesLiveData.removeSource(liveData)
        pager.clearCoroutineJobs()
    }

    /** The paging source factory, as the athletics filter reloads it with the picked ids. */
    val dataSourceFactory get() = athleticsDataSourceFactory
}
