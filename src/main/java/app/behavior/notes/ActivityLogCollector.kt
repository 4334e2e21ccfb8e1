package app.behavior.notes

import com.branelor.pbis.behavior.BehaviorActivityLogFragment

/**
 * Collects the behavior UI state and passes the activity log items to the list adapter; never returns.
 */
internal suspend fun BehaviorActivityLogFragment.collectActivityLog() {
    // Each new state replaces the whole list, and the list adapter works out the changes.
    getViewModel().uiState.collect { state ->
        adapter.submitList(state.incentiveList)
    }
}
