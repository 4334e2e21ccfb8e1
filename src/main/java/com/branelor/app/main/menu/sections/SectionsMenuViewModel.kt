package com.branelor.app.main.menu.sections

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import app.core.SecurePrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.filterNotNull
import app.tallera.handlers.FunctionObserverAdapter
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import app.navigation.SectionsUiState
import app.navigation.loadSections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import app.navigation.SectionsStateLambda
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import app.util2.NotificationFilter
import app.workdb.FormRepository
import dining.DiningTitle
import feed.FeedItemType

@HiltViewModel
class SectionsMenuViewModel @Inject constructor(
    val organizationRepository: SchoolsRepository,
    val formsRepository: FormRepository,
    val mapper: NotificationFilter,
    val sharedPreferencesManager: SecurePrefs
) : NavigationViewModel() {
    val organizationState = organizationRepository.currentSchoolState.filterNotNull()
        .asLiveData()

    var items: List<FormV2>? = null

    /**
     * The 5000L is the timeout, so the block stays alive for 5 seconds after the last observer
     * leaves, which avoids reloading on brief lifecycle changes.
     */
    val periodicRefresh = liveData(
        EmptyCoroutineContext,
        5000L
    ) { loadSections(this@SectionsMenuViewModel, this) }

    // Updated whenever either the organization state or the periodic refresh emits
    val mergedState = MediatorLiveData<SectionsUiState?>().apply {
        // Both sources write into the same list; the trailing 0 or 1 tells the lambda which source
        // emitted.
        addSource(organizationState, FunctionObserverAdapter(11, SectionsStateLambda(this, this@SectionsMenuViewModel, 0)))
        addSource(periodicRefresh, FunctionObserverAdapter(11, SectionsStateLambda(this, this@SectionsMenuViewModel, 1)))
    }

    /**
     * The mutable holder stays here for posting, and events exposes the same object for observers.
     */
    val mutableEvents = MutableLiveData<ActionEvent>()
    val events = mutableEvents

    /** The form of the tapped form row (one of [items], not a school section); null after a section's row. */
    var selectedForm: FormV2? = null

    /** A row's tap selects its section in the repository, or a form's row its form, and tells the fragment (events). */
    fun selectSection(section: DiningTitle) {
        selectedForm = items?.firstOrNull { it.id == section.id.toString() }.takeIf { section.type == FeedItemType.FORMSV2_DETAIL }
        if (selectedForm == null) organizationRepository.selectSection(section.id, section.order, section.type)
        mutableEvents.value = ActionEvent()
    }

}
