/*
 * Resumes viewModel.updateGroupsInDevice by passing itself back as the continuation, so that
 * function's progress travels in this object between suspensions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.activity.updateGroupsInDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ModelSuspendContinuation(
    private val viewModel: MainActivityViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var state: Any? = null
    var list: List<*>? = null
    var refFirst: kotlin.jvm.internal.Ref.BooleanRef? = null
    var refSecond: kotlin.jvm.internal.Ref.BooleanRef? = null
    var items: List<*>? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Integer.MIN_VALUE sets only the sign bit, and the lower bits stay as they were.
        labelBits = labelBits or Integer.MIN_VALUE
        // Whatever updateGroupsInDevice returns, which may be COROUTINE_SUSPENDED, goes straight
        // back to the resuming caller.
        return viewModel.updateGroupsInDevice(null, null, false, this)
    }
}
