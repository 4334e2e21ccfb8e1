/*
 * Emits ScreenState.INITIAL once into the view model's mutableFlow, as a resumable two-argument
 * suspend function. invoke builds a fresh instance through create and runs it, so the label state
 * is never shared between calls. The label field records progress: 0 means the emit has not run,
 * and 1 means it was started, so a resume only finishes with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class EmitStartState(
    private val viewModel: MainActivityViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val _top = COROUTINE_SUSPENDED
        // Any label other than 0 or 1 means the object was resumed without being started, and that
        // is rejected.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            val flow = viewModel.mutableFlow
            // label is set before emit so that, if emit suspends, the later resume takes the label
            // 1 path instead of emitting again.
            label = 1
            if (flow.emit(ScreenState.INITIAL, this) == _top) {
                return _top
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as EmitStartState).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EmitStartState(viewModel, completion as Continuation<Any?>)
    }
}
