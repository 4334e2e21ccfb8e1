/*
 * Replaces the repository's group state with wrapper items built from the given notifications,
 * turning a missing notification id into 0.
 */
package app.notifications3

import app.home.sections.Notification2
import app.notifications.model.ItemWrapper
import com.branelor.media.settings.ui.NotificationsViewModel

class GroupsUpdater(private val viewModel: NotificationsViewModel) {
    suspend fun update(groups: List<Notification2>) {
        viewModel.notificationsRepository.groupsState.value = groups.map { ItemWrapper(it.notificationId ?: 0L, it.notificationName, it.orgId, it.isChecked) }
    }
}
