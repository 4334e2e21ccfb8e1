package com.branelor.media.staff.ui

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import filters.FilterItemFactory as ViewModelMapper
import app.paging2.IntKeyPageSource
import app.core.Resource2
import app.home.sections.IdentifiedName
import app.schools.select.SchoolsRepository
import app.paging2.Listing
import staffdata.StaffDataSourceFactory
import app.feed.SportItem

class StaffViewModel(organizationRepository: SchoolsRepository,
                     val staffDataSourceFactory: StaffDataSourceFactory,
                     val mapper: ViewModelMapper
) : NavigationViewModel() {

    val pagedList: LiveData<PagedList<Any>>
    val organizationPagingFlag: LiveData<Boolean> =
        organizationRepository.currentSchoolState.map { it != null }.asLiveData()
    val organizationStateFlow: LiveData<Boolean> =
        organizationRepository.selectedSectionState.map { it != null }.asLiveData()
    val selectedStaffLiveData = MutableLiveData<IdentifiedName?>()
    val selectedStaffList = MutableLiveData<List<IdentifiedName>>()
    val networkState: LiveData<Resource2<*>>

    private val pagedListResult: Listing<Any>

    init {
        // Pages hold 20 items and placeholders are off, so the list size grows as pages load
        // instead of reserving the full count.
        val livePagedList = LivePagedListBuilder(
            staffDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build()

        pagedListResult = Listing(
            pagedList = livePagedList,
            refreshState = staffDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
            resourceState = staffDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
            refresh = { staffDataSourceFactory.invalidate() },
            retry = { staffDataSourceFactory.runPendingCallback() },
            clearCoroutineJobs = { staffDataSourceFactory.clearCallback() }
        )
        pagedList = pagedListResult.pagedList
        // The fragment's networkState is fed from the initial-load state, not from per-page
        // network state.
        networkState = pagedListResult.resourceState
    }

    override fun onCleared() {
        // Coroutine jobs of the current source are cancelled when the view model is destroyed.
        pagedListResult.clearCoroutineJobs()
    }

    fun selectStaff(staff: IdentifiedName?) {
        // The selection is resolved against selectedStaffList by id; a staff member absent from
        // that list, or a null argument, clears it.
        selectedStaffLiveData.value = selectedStaffList.value?.firstOrNull { it.id == staff?.id }
        if (selectedStaffLiveData.value?.id != staffDataSourceFactory.selectedId) {
            staffDataSourceFactory.selectedId = selectedStaffLiveData.value?.id
        }
        // The source is invalidated on every call, even when the id did not change, so the list
        // always reloads.
        staffDataSourceFactory.invalidate()
    }

    /** A pull on the list reloads it from the first page. */
    fun refresh() {
        pagedListResult.refresh()
    }

    /** The staff section's filters (from its navigation action) become the levels selectStaff picks from. */
    fun setStaffNavigationAction(filters: List<SportItem>) {
        selectedStaffList.value = filters.map { mapper.toIdentifiedName(it.name, it.id) }
    }

    /** Searches the directory for the text (an empty one lists the directory again); the list reloads. */
    fun searchBy(query: String) {
        staffDataSourceFactory.query = query
        staffDataSourceFactory.invalidate()
    }

    /** The search field's actions: clearing it lists the whole directory again. */
    val search = Search { searchBy("") }

    class Search(val onClear: () -> Unit)

    /** The selected section, whose name the toolbar shows as its title. */
    val title = organizationRepository.selectedSectionState.filterNotNull().asLiveData()

    /** The current school, whose name the toolbar shows as its subtitle. */
    val subtitle = organizationRepository.currentSchoolState.filterNotNull().asLiveData()
}
