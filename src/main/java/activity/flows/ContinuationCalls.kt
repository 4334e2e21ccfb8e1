package activity.flows

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// The compiled-coroutine calls the start's hand-written suspend lambdas (SuspendLambda subclasses) make.

/** Resuming with a failure rethrows it, as the compiler's throwOnFailure does. */
fun throwOnFailure(result: Result<Any?>) {
    result.getOrThrow()
}

/** emit with the caller's continuation: the value or COROUTINE_SUSPENDED, the caller resumed when emit ends. */
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(@Suppress("UNCHECKED_CAST") (continuation as Continuation<Unit>))
