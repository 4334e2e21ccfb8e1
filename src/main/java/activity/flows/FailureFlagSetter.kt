/*
 * Marks a shared BooleanRef when a Resource2 value is an ErrorResource, as a suspend function of
 * one resource. The flag only ever goes from false to true here, so after several values it tells
 * whether any of them was an error. create copies the incoming value into state before
 * invokeSuspend reads it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import app.core.ErrorResource
import app.core.Resource2
import app.notifications.model.ItemWrapper as NotificationGroupState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FailureFlagSetter(
    private val failed: kotlin.jvm.internal.Ref.BooleanRef,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Resource2<*>, Continuation<Unit>, Any?> {

    var state: Resource2<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        throwOnFailure(result)
        val s = state
        // Non-error values leave the flag as it was, so a success after an error does not clear
        // it.
        if (s is ErrorResource<*>) {
            val data = s.data as NotificationGroupState?
            failed.element = true
        }
        return Unit
    }

    override fun invoke(p1: Resource2<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FailureFlagSetter).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = FailureFlagSetter(failed, completion as Continuation<Any?>)
        item.state = value as Resource2<*>
        return item
    }
}
