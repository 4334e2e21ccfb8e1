/*
 * Publishes each received list as the current value of the group repository's groupsState. create
 * stores the incoming list in groups on a fresh instance, and invoke runs it at once, so one call
 * writes one list with no suspension point.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import app.notifications.model.ItemWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class GroupsUpdate(
    private val viewModel: MainActivityViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<List<*>, Continuation<Unit>, Any?> {

    var groups: List<*> = emptyList<Any>()

    override fun invokeSuspend(result: Result<Any?>): Any? {
        throwOnFailure(result)
        val g = groups
        // The cast to List<ItemWrapper> is unchecked because of erasure, so elements are not
        // verified here, only later when read as ItemWrapper.
        viewModel.groupRepository.groupsState.value = g as List<ItemWrapper>
        return Unit
    }

    override fun invoke(p1: List<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GroupsUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val item = GroupsUpdate(viewModel, completion as Continuation<Any?>)
        item.groups = value as List<*>
        return item
    }
}
