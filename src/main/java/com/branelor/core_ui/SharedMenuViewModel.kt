package com.branelor.core_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import app.core.Event
import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedMenuViewModel : NavigationViewModel() {
    /**
     * Starts with an empty Resource rather than null; state exposes this same mutable flow.
     */
    val initialState = MutableStateFlow<Resource<*>?>(Resource(null))

    val state = initialState

    val isLoading = MutableStateFlow(false)

    init {
        isLoading.asLiveData()
    }

    val visibilityLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    val visibility: LiveData<Boolean> = visibilityLiveData

    private val refreshState = MutableStateFlow(false)
    /**
     * Exposes the mutable flow itself, so collectors can also write to it.
     */
    val refresh = refreshState

    /**
     * Emits true; a StateFlow drops equal values, so repeated calls send nothing new until the
     * value is reset to false.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshState.emit(true)
        }
    }

    /** The main screen's mode (true: rooms), as MainActivity posts it on each switch. */
    val isRoomsMode = MutableLiveData<Boolean>()

    /**
     * Asks MainActivity to open the push notification groups' selection; each event is acted on
     * once. Nothing in the app sends one yet.
     */
    val openNotificationsSection: Flow<Event<Boolean>> = MutableSharedFlow()
}
