package com.branelor.core_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sh.u0_2

class SharedMenuViewModel : NavigationViewModel() {
    /**
     * Starts with an empty Resource rather than null; state exposes this same mutable flow.
     */
    private val initialState = MutableStateFlow<Resource<*>?>(Resource(null))

    val state = initialState

    private val isLoading = MutableStateFlow(false)

    init {
        u0_2.c(isLoading, null, 3)
    }

    private val visibilityLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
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
}
