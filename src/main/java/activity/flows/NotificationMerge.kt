/*
 * Once a device record arrives as a SuccessResource, sets it as the selected device and then
 * pushes the check state of each local notification to the group repository, one toggle call at a
 * time. The list to push is built from localItems, with each local entry replaced by the remote
 * entry of the same notificationId when one exists. Each toggle flow is run through
 * GitBundle.value with a FailureFlagSetterCopy sharing the failed flag, so an error result marks
 * the run as failed. Before each call the loop position and locals go into fields, so labelBits 1
 * resumes with the next item.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import app.core.SuccessResource
import app.core.Resource2
import app.notifications.record.DeviceNotificationRecord
import flowutil.GitBundle
import app.home.sections.Notification2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class NotificationMerge(
    private val viewModel: MainActivityViewModel,
    private val localItems: List<Notification2>,
    private val remoteItems: List<Notification2>,
    private val failed: kotlin.jvm.internal.Ref.BooleanRef,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Resource2<*>, Continuation<Unit>, Any?> {

    var viewModelField: MainActivityViewModel? = null
    var failedField: kotlin.jvm.internal.Ref.BooleanRef? = null
    var iterator: Iterator<*>? = null
    var labelBits: Int = 0
    var state: Resource2<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val _top = COROUTINE_SUSPENDED
        var viewModelLocal: MainActivityViewModel
        var iterator: Iterator<*>
        var failedLocal: kotlin.jvm.internal.Ref.BooleanRef
        var label: Resource2<*>

        if (labelBits != 0) {
            if (labelBits != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            iterator = this.iterator!!
            failedLocal = failedField!!
            viewModelLocal = viewModelField!!
            label = state!!
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            label = state!!
            // Only a success carries a DeviceNotificationRecord, so any other value ends the run
            // without touching the selected device or the flag.
            if (label !is SuccessResource<*>) return Unit

            viewModelLocal = viewModel
            viewModelLocal.selectedDeviceId.value = (label.data as DeviceNotificationRecord).id

            // Prefer the remote entry; entries only known locally are marked as checked
            val result = arrayListOf<Notification2>()
            // Example: local ids 1 and 2 with remote ids 2 and 3 give [local 1 marked checked,
            // remote 2]. Id 3 is only remote and is left out, so the list always has as many items
            // as localItems. The isChecked change is made on the local object itself.
            val firstPartialResult = localItems.map { notif1 ->
                val notif2 = remoteItems.find { notif1.notificationId == it.notificationId }
                if (notif2 == null) {
                    notif1.isChecked = true
                }
                notif2 ?: notif1
            }

            result += firstPartialResult
            iterator = result.iterator()
            failedLocal = failed
        }

        while (iterator.hasNext()) {
            val item = iterator.next() as Notification2
            // A missing notificationId is sent as 0, and the final true argument is the same for
            // every item.
            val flow = viewModelLocal.groupRepository.toggleNotificationGroup(
                item.notificationName,
                item.notificationId ?: 0L,
                (label.data as DeviceNotificationRecord).id,
                item.isChecked,
                true
            )

            val consumer = FailureFlagSetterCopy(failedLocal, null)
            // All four fields are written on each pass because the resume path reads them with !!
            // and would throw if any were still null.
            this.state = label
            this.viewModelField = viewModelLocal
            this.failedField = failedLocal
            this.iterator = iterator
            this.labelBits = 1
            if (GitBundle.value(flow, consumer, this) == _top) {
                return _top
            }
        }
        return Unit
    }

    override fun invoke(p1: Resource2<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as NotificationMerge).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = NotificationMerge(viewModel, localItems, remoteItems, failed, completion as Continuation<Any?>)
        item.state = value as Resource2<*>
        return item
    }
}
