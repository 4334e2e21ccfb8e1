package app.notifications3

import app.home.sections.Notification2
import com.branelor.media.settings.ui.NotificationsViewModel

/**
 * Replaces the whole groups state with the given list.
 */
class GroupsUpdater(private val viewModel: NotificationsViewModel) {
    suspend fun update(groups: List<Notification2>) {
        viewModel.notificationsRepository.groupsState.value = groups
    }
}
