/*
 * Backs the events list by building a paged list from EventsDataSourceFactory and exposing it with
 * its network state. It also exposes LiveData for the selected event, date filter, title, calendar
 * navigation and loading flags, which EventsFragment observes. A new date is stored on the
 * factory, and invalidating it makes LivePagedListBuilder create a fresh source and reload. A
 * selection is resolved against eventsList by id, so it only finds items already in that list.
 */
package com.branelor.media.events.ui

import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.calendar.CalendarViewModel
import datasource.EventsDataSourceFactory
import app.paging2.IntKeyPageSource
import androidx.lifecycle.asLiveData as toLiveData
import filters.FilterItemFactory
import app.feed.SportItem
import kotlinx.coroutines.flow.map
import app.schools.select.SchoolsRepository as OrganizationRepository
import app.paging2.Listing as PagedListHolder
import app.calendar.data.CalendarRepository

class EventsViewModel @ViewModelInject constructor(
    calendarRepository: CalendarRepository,
    organizationRepository: OrganizationRepository,
    eventsDataSourceFactory: EventsDataSourceFactory,
    mapper: FilterItemFactory,
) : CalendarViewModel(calendarRepository) {

    val eventsDataSourceFactory: EventsDataSourceFactory
    private val mapper: FilterItemFactory

    public override fun onCleared() {
        datesLiveData.removeSource(liveData)
        // Runs the factory's clearCallback through the holder's clearCoroutineJobs lambda.
        pagedListHolder.clearCoroutineJobs()
    }

    override fun setFilter(selectedDate: String) {
        with(eventsDataSourceFactory) {
            // Only a new date replaces timestamp, but invalidate runs every time, so choosing the
            // same day again still reloads the list.
            if (selectedDate != timestamp) {
                timestamp = selectedDate
            }
            invalidate()
        }
    }
    override val liveData: LiveData<Boolean>
        get() {
            // True while an event is selected; each read of this getter builds a new mapped
            // LiveData.
            return selectedEventLive.map { it != null }
        }

    init {
        // The constructor arguments are stored here, before the property initializers below; the
        // holder's lambdas read these fields later through this.
        this.eventsDataSourceFactory = eventsDataSourceFactory
        this.mapper = mapper
    }
    val organizationName = organizationRepository.currentSchoolState.toLiveData()
    val organizationLogo = organizationRepository.selectedSectionState.toLiveData()
    private val selectedEvent = MutableLiveData<SportItem>()
    internal val selectedEventLive: LiveData<SportItem> = selectedEvent
    val eventsList = MutableLiveData<List<SportItem>>()
    /**
     * Starts as (false, false); onDayClick sets the second flag, which makes the fragment refresh
     * its filter options.
     */
    val loadingState = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    internal val loadingStateLive: LiveData<Pair<Boolean, Boolean>> = loadingState
    private val calendarNavigation: MutableLiveData<Boolean> = MutableLiveData()
    internal val calendarNavigationLive: LiveData<Boolean> = calendarNavigation
    private val dateFilter: MutableLiveData<String> = MutableLiveData()
    internal val dateFilterLive: LiveData<String> = dateFilter
    private val titleRes: MutableLiveData<Int> = MutableLiveData()
    internal val titleResLive: LiveData<Int> = titleRes

    // Page size 20 with the builder's defaults: prefetch 20, initial load 60
    private val pagedListHolder: PagedListHolder<Any> = PagedListHolder(
        LivePagedListBuilder(
            eventsDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()
        ).build(),
        eventsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        eventsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        refresh = { this.eventsDataSourceFactory.invalidate() },
        retry = { this.eventsDataSourceFactory.runPendingCallback() },
        clearCoroutineJobs = { this.eventsDataSourceFactory.clearCallback() },
    )
    /**
     * Built with page size 20 and no placeholders, and emits a new list after every invalidate of
     * the factory.
     */
    val pagedList = pagedListHolder.pagedList
    /**
     * The fragment passes this state to the adapter and to its callback.
     */
    val networkState = pagedListHolder.resourceState

    fun selectEvent(itemId: Long?) {
        // A null id or an id not present in eventsList stores null, which the fragment's observer
        // ignores; for example, selectEvent(7) opens nothing unless eventsList holds an item with
        // id 7.
        selectedEvent.setValue(eventsList.value?.find { it.id == itemId })
    }

    override fun onDayClick() {
        // Keeps the first flag false and raises the second, so the fragment observes (false,
        // true).
        loadingState.setValue(Pair(false, true))
    }

    /** The list's pull to refresh (EventsListBindingImpl): the events load again. */
    fun refreshData() = pagedListHolder.refresh()
}
