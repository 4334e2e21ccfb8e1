/*
 * Calls the suspending block with the collector and value and returns its result.
 */
package app.collect.state

import androidx.databinding.UiStateCollector

internal suspend fun invokeBlockCoroutine(
    block: suspend (UiStateCollector, Any?) -> Unit,
    collector: UiStateCollector,
    value: Any?
) = block(collector, value)
