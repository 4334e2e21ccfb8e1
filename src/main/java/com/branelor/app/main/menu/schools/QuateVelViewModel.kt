package com.branelor.app.main.menu.schools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.branelor.sanardo.R

import app.core.SecurePrefs

import app.tallera.handlers.FunctionObserverAdapter

import app.ui.NavigationViewModel

import quatevel.SchoolsFilterCallback
import school.SchoolsLabelsCoroutine
import quatevel.SchoolsUpdateCoroutine

import app.school.SchoolLabelProvider

import state.FlowMapper

import app.schools.select.SchoolsRepository
import dining.DiningSubtitle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import quatevel.SelectSchoolCoroutine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class QuateVelViewModel( val repository: SchoolsRepository,
                            val sharedPreferencesManager: SecurePrefs, 
                            resourceProvider: SchoolLabelProvider):NavigationViewModel() {

    /**
     * Every LiveData here reads from repository state; the view model keeps no copy of the school
     * list itself.
     */
    val schools = repository.schoolsState.asLiveData()

    val mappedSchools = FlowMapper(repository.schoolsState, 11).asLiveData()
    val quateVel = MediatorLiveData<List<DiningSubtitle>>()
    val _showSubscribeHint = MutableLiveData<Boolean>()

    val showSubscribeHint: LiveData<Boolean> = _showSubscribeHint
    val selectedSchoolsCount = FlowMapper(repository.subscribedSchools, 12).asLiveData()

    /**
     * Text is resolved once at construction; the backing MutableStateFlow lets the coroutine
     * started in init replace it later.
     */
    val _mySchoolsTitle = MutableStateFlow(resourceProvider.context.getString(R.string.my_schools_title))
    val mySchoolsTitle: MutableStateFlow<String> = _mySchoolsTitle

    val _schoolsLabel = MutableStateFlow(resourceProvider.getSchoolsLabel())
    val schoolsLabel: StateFlow<String> = _schoolsLabel

    /**
     * Each format string takes one argument, filled here with the title or the schools label.
     */
    val _seeMySchoolsText = MutableStateFlow(formatString(resourceProvider.context.getString(R.string.see_my_schools), resourceProvider.context.getString(R.string.my_schools_title)))
    val seeMySchoolsText: StateFlow<String> = _seeMySchoolsText

    val _seeAllSchoolsText = MutableStateFlow(formatString(resourceProvider.context.getString(R.string.see_all_schools), resourceProvider.getSchoolsLabel()))
    val seeAllSchoolsText: StateFlow<String> = _seeAllSchoolsText

    val _selectYourSchoolsText = MutableStateFlow(formatString(resourceProvider.context.getString(R.string.select_your_schools), resourceProvider.getSchoolsLabel()))
    val selectYourSchoolsText: StateFlow<String> = _selectYourSchoolsText

    val _customizeMenuText = MutableStateFlow(formatString(resourceProvider.context.getString(R.string.customize_the_menu_by_choosing_the_schools), resourceProvider.getSchoolsLabel()))
    val customizeMenuText: StateFlow<String> = _customizeMenuText

    /** The schools label (the organization's own word for schools), set by StateCollector(4). */
    val schoolNameLiveData = MutableLiveData<String>()
    val schoolNameSecondaryLiveData = MutableLiveData<String>()

    /** StateCollector(4) writes the labelled titles into the same flows the texts above start. */
    val seeAllSchoolsTitle get() = _seeAllSchoolsText
    val selectSchoolsTitle get() = _selectYourSchoolsText
    val customizeMenuTitle get() = _customizeMenuText

    /** The current school's id; a menu row (SchoolItemBinding2) reads as selected when it matches. */
    val schoolCount = repository.currentSchoolState.map { it?.id }.asLiveData()

    /** A menu row's tap makes its school the current one. */
    val schoolSelection = SchoolSelection(repository)

    class SchoolSelection(private val repository: SchoolsRepository) {
        fun select(id: Long) = repository.selectSchool(id)
    }

    /** A subscribe row's tap toggles the school's subscription (SelectSchoolCoroutine keeps the last one). */
    fun selectSchool(school: DiningSubtitle) {
        viewModelScope.launch(block = SelectSchoolCoroutine(this, school))
    }

    init {
        // Starts true so the hint shows until the fragment or a callback clears it.
        _showSubscribeHint.postValue(true)
        // quateVel only emits through this derived source, so it updates when showSubscribeHint
        // changes.
        val hintSource = showSubscribeHint.switchMap(SchoolsFilterCallback(this, 0) as (Boolean) -> LiveData<List<DiningSubtitle>>)
        quateVel.addSource(hintSource, FunctionObserverAdapter(8, SchoolsFilterCallback(this, 1)))

        // Both jobs run in viewModelScope and stop when the view model is cleared.
        repository.schoolsFlow().onEach(SchoolsUpdateCoroutine(this)).launchIn(viewModelScope)
        viewModelScope.launch(block = SchoolsLabelsCoroutine(this, resourceProvider))
    }

    /**
     * The menu's toggle (QuateVelFragmentBinding): the flag that picks the list, true for every
     * school (with the subscribe hint), false for the subscribed ones; its button flips it.
     */
    val showAllSchools: MutableLiveData<Boolean> get() = _showSubscribeHint
    val selectedSchools: LiveData<Boolean> get() = showSubscribeHint

    /** The menu's title over every school, and over the subscribed ones. */
    val titleTextState: StateFlow<String> get() = selectYourSchoolsText
    val subtitleTextState: StateFlow<String> get() = mySchoolsTitle

    companion object {
        /**
         * Uses the default locale of String.format; an unmatched format string throws at runtime.
         */
        @JvmStatic
        fun formatString(format: String, arg: String): String = String.format(format, arg)
    }
}
