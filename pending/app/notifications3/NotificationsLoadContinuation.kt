package app.notifications3

import com.branelor.media.settings.ui.NotificationsViewModel

class NotificationsLoadContinuation(private val viewModel: NotificationsViewModel) {
    // Re-enters the suspended update; its arguments are ignored on resumption.
    suspend fun resume() {
        // Both nulls are passed because resumption ignores them.
        viewModel.updateSubscriptions(null, null)
    }
}
