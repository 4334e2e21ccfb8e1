/*
 * Builds the append-event flow while holding the state holder's lock, then collects it as APPEND
 * hints.
 */
package app.collect.state

import androidx.paging.LoadType
import kotlinx.coroutines.flow.onStart
import shared.FlowUtils

internal suspend fun refreshCoroutine(config: ScreenConfig) {
    val holder = config.stateHolder
    holder.lock.lock()
    // The lock covers only the state read and the flow construction, so collection runs after it
    // is released.
    val appendFlow = try {
        val state = holder.state
        FlowUtils.asFlow(state.appendEvents).onStart(AppendStartBlock(state, null))
    } finally {
        holder.lock.unlock(null)
    }
    ScreenConfig.collectHints(config, appendFlow, LoadType.APPEND)
}
