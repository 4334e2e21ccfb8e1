/*
 * Copies each received list into schoolsRepository.schoolsState, replacing the previous value.
 * create makes a fresh instance per call and stores the list in schools, and invokeSuspend writes
 * it straight away with no suspension point, so the call always completes with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import dining.DiningSubtitle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SchoolsUpdate(
    private val viewModel: MainActivityViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<List<*>, Continuation<Unit>, Any?> {

    var schools: List<*> = emptyList<Any>()

    override fun invokeSuspend(result: Result<Any?>): Any? {
        throwOnFailure(result)
        val s = schools
        // Only the list itself is cast, and erasure means its elements are not checked to be
        // DiningSubtitle here.
        viewModel.schoolsRepository.schoolsState.value = s as List<DiningSubtitle>
        return Unit
    }

    override fun invoke(p1: List<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SchoolsUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = SchoolsUpdate(viewModel, completion as Continuation<Any?>)
        item.schools = value as List<*>
        return item
    }
}
