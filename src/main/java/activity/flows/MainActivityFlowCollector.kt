/*
 * Collects login state events, passing each one through a new MainActivityActions with index 4,
 * and suspends until collection ends.
 */
package activity.flows

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityFlowCollector constructor(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loginStateEvents.collect { MainActivityActions(4, activity)(it) }
    }
}
