/*
 * Decides which screen state to show, first emitting LOADING and then either SETUP or READY into
 * the view model's mutableFlow. label tracks the step: 0 starts, 1 resumes after LOADING and makes
 * the choice, and 2 or 3 resume after READY or SETUP and simply finish. invoke runs a fresh
 * instance from create each time, so no step state carries over between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StateEmitter(
    private val viewModel: MainActivityViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val _top = COROUTINE_SUSPENDED
        val vm = viewModel
        if (label != 0) {
            if (label != 1) {
                // Labels 2 and 3 mean the final emit already happened, so a resume returns without
                // emitting again.
                if (label != 2 && label != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throwOnFailure(result)
                return Unit
            }
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            val flow = vm.mutableFlow
            label = 1
            if (flow.emit(ScreenState.LOADING, this) == _top) {
                return _top
            }
        }

        val schoolsFlow = vm.schoolsRepository.schoolsFlow()
        // schoolsLoaded and loadingFlag are read with a Boolean cast, which throws if either value
        // is null.
        val repoState = vm.schoolsRepository.schoolsLoaded.value as Boolean
        val mutableFlow2 = vm.mutableFlow

        // Cases: schools not loaded gives READY, and loaded with loadingFlag true and at least one
        // school also gives READY. Loaded with loadingFlag false or no schools gives SETUP.
        if (repoState) {
            // Flag not set, or no schools collected
            if (!((vm.loadingFlag.value as Boolean) && !schoolsFlow.value.isEmpty())) {
                label = 3
                if (mutableFlow2.emit(ScreenState.SETUP, this) == _top) {
                    return _top
                }
                return Unit
            }
        }

        label = 2
        if (mutableFlow2.emit(ScreenState.READY, this) == _top) {
            return _top
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as StateEmitter).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateEmitter(viewModel, completion as Continuation<Any?>)
    }
}
