package app.notifications3

import app.core.Resource2
import app.flow.FlowSupport
import kotlinx.coroutines.flow.Flow

/** The flow helpers the notification settings' listeners call: one class, `app.flow.FlowSupport` (as `coroutines.CoroutineUtils`). */
typealias CoroutineUtils = FlowSupport

/** [flow] with each result handed to [loader] as it passes (FlowSupport.onEach). */
fun <T : Resource2<*>> FlowSupport.onEachValue(loader: NotificationServicesLoader, flow: Flow<T>): Flow<T> =
    onEach({ loader.invokeSuspend(it) }, flow)

/** Collects every value of [flow] with [action], suspending while the flow emits. */
suspend fun <T> FlowSupport.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)
