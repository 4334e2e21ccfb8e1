/*
 * Collects the load-state flow for this load type from the pager's type flows, passing it through
 * SeparatedFlow into a ScreenConfigLoader bound to the same pager.
 */
package app.collect.state

import androidx.paging.LoadType
import app.collect.state.ScreenConfigLoader
import app.collect.state.SeparatedFlow
import app.executor2.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

internal class LoadTypeSuspendLambda(
    private val loadType: LoadType,
    private val pager: ScreenConfig<Any, Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val loadState = pager.typeFlows.flowFor(loadType)
        CoroutineUtils.collect(
            SeparatedFlow(loadState, pager, 0),
            ScreenConfigLoader(pager, null)
        )
    }
}
