/*
 * Loads a graded assessment from the repository and exposes it as a list of display rows,
 * alongside one-shot events for loading and navigation. fetchAssessment collects the repository
 * flow in viewModelScope, maps each emission with the ui mapper and stores the result in a state
 * flow. That flow reaches the screen as uiState.
 */
package com.branelor.rooms.assessments.graded_view

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ui.NavigationViewModel
import app.core.Event
import graded.AssessmentUiMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import assessment.AssessmentRepository

class GradedAssessmentViewModel @Inject constructor(
    private val application: Application,
    private val repository: AssessmentRepository,
    private val uiMapper: AssessmentUiMapper
) : NavigationViewModel() {
    private val _loading = MutableLiveData<Event<Triple<Boolean, String, Boolean>>>()
    val loading = _loading
    val submitted = MutableLiveData<Event<Pair<String, String>>>()
    private val _navigation = MutableLiveData<Event<NavDirections>>()
    val navigation = _navigation
    private val _refreshing = MutableLiveData(false)
    val refreshing = _refreshing
    /**
     * Starts empty, so observers get an empty list before the first result, and setting a list
     * equal to the current one emits nothing new.
     */
    private val stateFlow = MutableStateFlow<List<Any>>(emptyList())
    val uiState = stateFlow.asLiveData()

    fun fetchAssessment(assessmentId: String) {
        repository.getGradedAssessment(assessmentId).flow
            .onEach { result -> stateFlow.value = uiMapper.map(result) }
            .launchIn(viewModelScope)
    }

    /** The loading flag the screen's layout shows by (the refreshing state). */
    val loadingVisible: LiveData<Boolean> get() = refreshing
}
