/*
 * Registers the notification device after a successful Resource2, but only while the securePrefs
 * flag new_notification_device is true, and it reads as true when absent. invoke builds a fresh
 * instance through create, which stores the value in state, and runs it. Label 0 does the check
 * and may start registerNotificationDevice. Label 1 is the resume after that call suspended, and
 * it just finishes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.activity.registerNotificationDevice
import app.core.Resource2
import app.core.SuccessResource
import app.notifications.record.DeviceNotificationRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class NotificationDeviceCheck(
    private val viewModel: MainActivityViewModel,
    private val config: DeviceNotificationRecord,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Resource2<*>, Continuation<Unit>, Any?> {

    var label: Int = 0
    var state: Resource2<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val _top = COROUTINE_SUSPENDED
        val s: Resource2<*>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, the value saved before suspending is read back from state.
            s = state as Resource2<*>
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            s = state as Resource2<*>
            // Loading or error values do nothing and return Unit.
            if (s is SuccessResource<*>) {
                val data = s.data as List<*>?
                val vm = viewModel
                if (vm.securePrefs.sharedPreferences.getBoolean("new_notification_device", true)) {
                    // state and label are stored before the call so that a suspension can be
                    // resumed without repeating the check or the registration.
                    state = s
                    label = 1
                    if (vm.registerNotificationDevice(config, this) == _top) {
                        return _top
                    }
                }
            }
        }
        return Unit
    }

    override fun invoke(p1: Resource2<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as NotificationDeviceCheck).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = NotificationDeviceCheck(viewModel, config, completion as Continuation<Any?>)
        item.state = value as Resource2<*>
        return item
    }
}
