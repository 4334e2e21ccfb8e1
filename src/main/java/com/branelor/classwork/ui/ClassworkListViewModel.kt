/*
 * Supplies the classwork list: a paged assignments list built from the injected
 * StreamPagingFactory, its load and network state, the selected class and the refresh signals.
 * Badge updates feed filterStateLive, and a combine over the load state and the paged list clears
 * the refreshing flag. Construction subscribes the badge controller to the selected class's
 * classwork, reading that class once at that moment.
 */
package com.branelor.classwork.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import classwork.StreamPagingFactory as ClassworkDataSourceFactory
import app.auth.repository.AuthRepository
import app.badges.BadgeController
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import com.branelor.rooms.streams.provider.domain.StreamFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.paging2.Listing
import app.paging2.StringKeyPageSource

@HiltViewModel
class ClassworkListViewModel @Inject constructor(
    authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val assignmentsDataSourceFactory: ClassworkDataSourceFactory,
    private val badgesNotifier: BadgeController
) : NavigationViewModel() {

    /**
     * Index of the selected tab. The fragment's tab listener writes it, and the fragment reads it
     * back to restore the tab. It starts at the first tab.
     */
    var filterState = 0

    /**
     * Loads 20 items per page and 60 on the first load. Without placeholders, the list holds only
     * the rows already loaded. The two state LiveData switchMap over sourceLiveData, so they
     * follow each new source, and a source that isn't a StringKeyPageSource would throw on the
     * cast. refresh invalidates the factory so that a fresh source reloads from the start, and
     * retry reruns the source's pending callback.
     */
    private val assignmentsPager = Listing(
        pagedList = LivePagedListBuilder(
            assignmentsDataSourceFactory,
            Config(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSizeHint = 20 * 3
            )
        ).build(),
        refreshState = assignmentsDataSourceFactory.sourceLiveData.switchMap { (it as StringKeyPageSource).refreshState },
        resourceState = assignmentsDataSourceFactory.sourceLiveData.switchMap { (it as StringKeyPageSource).networkState },
        refresh = { assignmentsDataSourceFactory.invalidate() },
        retry = { assignmentsDataSourceFactory.runPendingCallback() }
    )

    val assignments = assignmentsPager.pagedList
    val assignmentsLoading = assignmentsPager.refreshState
    val assignmentsEmpty = assignmentsPager.resourceState

    val currentUser = authRepository.currentUser

    val filters = arrayOf(StreamFilter.FILTER_CREATED, StreamFilter.FILTER_SUBMITTED)

    private val _filterStateLive = MediatorLiveData<Int>()
    val filterStateLive: MediatorLiveData<Int> = _filterStateLive

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    init {
        markClassworkSeen()

        // Each badge update re-emits the current tab index rather than the badge itself, and the
        // fragment's observer answers by redrawing every row.
        filterStateLive.addSource(badgesNotifier.badgeUpdates.asLiveData()) {
            _filterStateLive.value = filterState
        }

        // Clears the refreshing flag whenever the load state or the paged list changes
        combine(assignmentsLoading.asFlow(), assignments.asFlow()) { _, _ ->
            _refreshing.value = false
        }.launchIn(viewModelScope)
    }

    val classesFlow = classesRepository.selectedClass.map { it.data }.asLiveData()

    fun markClassworkSeen() {
        val selectedClassId = classesRepository.selectedClass.value.data.classId
        badgesNotifier.subscribe(selectedClassId, "classwork", viewModelScope)
    }

    /** Loads the assignments again (the list's pull to refresh and the new-posts chip). */
    fun refreshAssignments() = assignmentsPager.refresh()

    /** The class's latest classwork badge, whose count shows the new-posts chip. */
    val classworkBadge = badgesNotifier.badgeUpdates.asLiveData()
}
