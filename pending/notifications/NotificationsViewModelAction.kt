package notifications

import callbacks.ProgressStateCamera
import com.branelor.media.notifications.ui.NotificationsViewModel

/**
 * Variant 0 retries, 1 refreshes, and any other value invalidates the paging controller.
 */
class NotificationsViewModelAction(
    private val notificationsViewModel: NotificationsViewModel,
    private val variant: Int
) : ProgressStateCamera {
    fun runAction() {
        when (variant) {
            0 -> notificationsViewModel.pagingController.retry()
            1 -> notificationsViewModel.pagingController.refresh()
            else -> notificationsViewModel.pagingController.invalidate()
        }
    }

    override fun invoke() {
        runAction()
    }
}
