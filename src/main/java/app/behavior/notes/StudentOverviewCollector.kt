package app.behavior.notes

import com.branelor.pbis.behavior.StudentOverviewFragment

/**
 * Collects the behavior UI state and shows it in the overview; never returns.
 */
internal suspend fun StudentOverviewFragment.collectStudentOverview() {
    // Every state update redraws the overview.
    behaviorViewModel.uiState.collect { state ->
        showOverview(state)
    }
}
