/*
 * Wraps one paged-list operation of the notifications view model as a no-argument function, so it
 * can be passed wherever a () -> Unit callback is expected.
 */
package notifications

import com.branelor.media.notifications.ui.NotificationsViewModel

/**
 * Variant 0 retries, 1 refreshes, and any other value cancels the listing's coroutine jobs.
 */
class NotificationsViewModelAction(
    private val notificationsViewModel: NotificationsViewModel,
    private val variant: Int
) : () -> Unit {
    fun runAction() {
        when (variant) {
            0 -> notificationsViewModel.pagedListHolder.retry()
            1 -> notificationsViewModel.pagedListHolder.refresh()
            else -> notificationsViewModel.pagedListHolder.clearCoroutineJobs()
        }
    }

    /**
     * Calling the object as a function runs the same operation as runAction.
     */
    override fun invoke() {
        runAction()
    }
}
