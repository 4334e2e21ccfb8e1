/*
 * Holds the classes menu's state as LiveData and flows built from injected repositories. Classes
 * and badges are combined through a transform into classesState, rooms come from the selected ward
 * and the ward list, and the current user is mirrored as userState. One-off menu events travel
 * through a private MutableLiveData that is exposed as read-only. The loading flag is kept the
 * same way, as a StateFlow.
 */
package com.branelor.app.tallera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.badges.BadgeController
import app.classes.ClassesRepository
import app.tallera.handlers.ClassesMenuFlow
import app.core.Event
import app.core.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.toStateFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import mappers.ClassesMapper
import rooms.RoomsInfoRepository
import transforms.ClassesBadgesTransform
import app.ui.NavigationViewModel
import app.ui.model.WardUI
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class ClassesMenuViewModel @Inject constructor(
    authRepository: AuthRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    val classesRepository: ClassesRepository,
    val mapper: ClassesMapper,
    badgesNotifier: BadgeController,
) : NavigationViewModel() {

    /**
     * combine emits only after the classes and badges flows have each emitted once, then again on
     * every change to either; asLiveData collects them only while the LiveData is observed.
     */
    val classesState = combine(
        classesRepository.classes,
        badgesNotifier.badges,
        ClassesBadgesTransform(this, null, 2)
    ).asLiveData()

    val roomsState = (ClassesMenuFlow(roomsInfoRepository.selectedWard, this, 0) as Flow<WardUI>).asLiveData()

    val userState = authRepository.currentUser.asLiveData()

    val roomsInfoState = (ClassesMenuFlow(roomsInfoRepository.wards, this, 1) as Flow<List<WardUI>>).toStateFlow(viewModelScope, emptyList())

    private val _classesLiveData = MutableLiveData<Event<List<String>>>()

    val classesLiveData: LiveData<Event<List<String>>> = _classesLiveData

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /** The loading flag while a picked class's settings load (PostSubmitCoroutine). */
    val isLoading: MutableStateFlow<Boolean> get() = _loadingState

    /** Set once a picked class's settings have loaded: the menu's event (classesLiveData), so the menu closes. */
    @Suppress("UNCHECKED_CAST")
    val mutableClassesLiveData get() = _classesLiveData as MutableLiveData<Resource<Any>>

    /** The menu's close button (the fab): the fragment backs out when the event arrives. */
    fun closeMenu() {
        // Assigning value must happen on the main thread, and each call sets a fresh Event.
        _classesLiveData.value = Event(emptyList())
    }
}
