/*
 * Keeps one paging load state for each of refresh, prepend and append. `modifyState` returns a
 * copy with only the given type reset to NotLoading.Incomplete, and IDLE begins with all three in
 * that state.
 */
package app.collect.state

import androidx.paging.LoadState
import androidx.paging.LoadType

data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    fun modifyState(loadType: LoadType): LoadStates {
        val newState = NotLoading.Incomplete
        return when (loadType) {
            LoadType.REFRESH -> copy(refresh = newState)
            LoadType.PREPEND -> copy(prepend = newState)
            LoadType.APPEND -> copy(append = newState)
        }
    }

    companion object {
        @JvmField
        val IDLE = LoadStates(NotLoading.Incomplete, NotLoading.Incomplete, NotLoading.Incomplete)
    }
}
