package flowutil

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Flow collection called with the caller's continuation (the activity's suspend lambdas). */
object GitBundle {
    /** flow.collectLatest(action): Unit, or COROUTINE_SUSPENDED while it runs. */
    @Suppress("UNCHECKED_CAST")
    fun value(flow: Flow<*>, action: Function2<*, Continuation<Unit>, Any?>, continuation: Continuation<*>): Any? =
        (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) })
            .startCoroutineUninterceptedOrReturn(@Suppress("UNCHECKED_CAST") (continuation as Continuation<Unit>))
}
