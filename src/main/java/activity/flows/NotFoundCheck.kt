/*
 * Tests a Resource2 value for a 404 error, records the outcome in a shared BooleanRef and returns
 * the opposite as a Boolean.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import app.core.Resource2
import app.core.ErrorResource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class NotFoundCheck(
    private val notFound: kotlin.jvm.internal.Ref.BooleanRef,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Resource2<*>, Continuation<Unit>, Any?> {

    var state: Resource2<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        throwOnFailure(result)
        val s = state
        // Example: an ErrorResource with errorCode 404 gives notFound true and a result of false,
        // while an ErrorResource with 500, or any success, gives notFound false and true.
        val is404 = (s is ErrorResource<*> && s.errorCode == 404)
        // Unlike the failure setters, this overwrites the flag on every call, so it reflects only
        // the latest value.
        notFound.element = is404
        return !is404
    }

    override fun invoke(p1: Resource2<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as NotFoundCheck).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = NotFoundCheck(notFound, completion as Continuation<Any?>)
        item.state = value as Resource2<*>
        return item
    }
}
