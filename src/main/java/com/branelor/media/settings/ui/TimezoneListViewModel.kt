package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.auth.repository.fetchTimeZonesFlow
import app.notifications3.TimezoneListStateLambda
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timezone.TimeZoneUI

/**
 * The time zones the server offers (time_zones.json) and the one picked of them; the list binding's
 * save sends the pick (SaveTimezoneFlow) and [onTimeZoneSaved] then leaves the screen.
 */
class TimezoneListViewModel(val authRepository: AuthRepository) : NavigationViewModel() {

    val timeZones = MutableStateFlow<List<TimeZoneUI>>(emptyList())
    val itemList: StateFlow<List<TimeZoneUI>> = timeZones
    val timeZoneListLiveData: Flow<List<TimeZoneUI>> = timeZones

    /** The picked zone: one entry at most (the item binding keeps it so). */
    val selection = MutableLiveData<MutableList<TimeZoneUI>>(mutableListOf())
    val timezones: LiveData<MutableList<TimeZoneUI>> = selection

    init {
        authRepository.fetchTimeZonesFlow().onEach { TimezoneListStateLambda(this).invokeSuspend(it) }.launchIn(viewModelScope)
    }

    fun selectTimezone(timeZone: TimeZoneUI) {
        selection.value = mutableListOf(timeZone)
    }

    fun onTimeZoneSaved() = navigateUp()
}
