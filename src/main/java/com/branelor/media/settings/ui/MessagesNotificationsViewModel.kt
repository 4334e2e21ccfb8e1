/*
 * Exposes the saved time zone and whether rooms-chat e-mail notifications are on, both taken from
 * AuthRepository. The switch state follows every serviceSettings emission and is also set once
 * from the current value during construction.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.viewModelScope

import app.auth.repository.AuthRepository

import app.ui.NavigationViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MessagesNotificationsViewModel @Inject constructor(
    val authRepository: AuthRepository
) : NavigationViewModel() {

    // The user's time zone as last saved (AuthRepository.timeZone): the card shows it, the list opens on it.
    private val _searchQuery: MutableStateFlow<String> = authRepository.timeZone

    /**
     * Read-only view of the same flow object as the repository's timeZone, so updates made through
     * the repository show here.
     */
    val searchQuery: StateFlow<String> = _searchQuery

    val roomsChatEmailEnabled = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // True only when a single setting matches type rooms-chat, channel email and enabled.
            // For example, an e-mail entry with enabled false plus an enabled push entry gives
            // false.
            authRepository.serviceSettings.collect { settings ->
                roomsChatEmailEnabled.value = settings
                    .any { it.type == "rooms-chat" && it.channel == "email" && it.enabled }
            }
        }
        val enabled = authRepository
            .serviceSettings
            .value
            .any { it.type == "rooms-chat" && it.channel == "email" && it.enabled }
        roomsChatEmailEnabled.value = enabled
    }
}
