package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The flow steps generated code calls as plain functions (the sign-in binding's clicks). */
object FlowSupport {
    /** [flow] with [action] run on each value before it is passed on. */
    fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    /** Collects [flow] in [scope]; the job ends with the scope. */
    fun launchIn(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
