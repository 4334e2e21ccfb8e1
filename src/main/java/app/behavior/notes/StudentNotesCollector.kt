package app.behavior.notes

import androidx.lifecycle.viewModelScope
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.pbis.behavior.StudentNotesFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.behavior.notes.ViewStatus

/**
 * Marks the state as loading, starts fetching the notes and then collects the UI state; never returns.
 */
internal suspend fun StudentNotesFragment.collectStudentNotes() {
    val model: BehaviorViewModel = behaviorViewModel
    // Loading is set before the fetch starts, so the first collected state already shows it.
    model.inputFlow.update { it.copy(viewStatus = WaitingViewStatus) }
    // The fetch runs in the view model's scope on the IO dispatcher, so it outlives this
    // collector.
    model.classInfo.observe(viewLifecycleOwner) {
        model.viewModelScope.launch(Dispatchers.IO) {
            model.LoadNotesSuspend()
        }
    }
    behaviorViewModel.uiState.collect { state ->
        notesAdapter.submitList(state.notes)
    }
}
