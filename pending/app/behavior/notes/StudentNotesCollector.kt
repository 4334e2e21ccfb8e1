package app.behavior.notes

import androidx.lifecycle.viewModelScope
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.pbis.behavior.StudentNotesFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.behavior.notes.ViewStatus

/**
 * Marks the state as loading, starts fetching the notes and then collects the UI state; never returns.
 */
internal suspend fun StudentNotesFragment.collectStudentNotes() {
    val model: BehaviorViewModel = behaviorViewModel
    // Loading is set before the fetch starts, so the first collected state already shows it.
    model.mutableUiState.update { it.copy(status = ViewStatus.LOADING) }
    // The fetch runs in the view model's scope on the IO dispatcher, so it outlives this
    // collector.
    model.viewModelScope.launch(model.dispatcherProvider.io) {
        model.fetchStudentNotes()
    }
    behaviorViewModel.uiState.collect { state ->
        noteListAdapter.submitList(state.notes)
    }
}
