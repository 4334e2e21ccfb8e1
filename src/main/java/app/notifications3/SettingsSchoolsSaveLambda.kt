/*
 * Emits the given ItemWrapper list into the notifications repository's groupsState, suspending
 * until emit returns.
 */
package app.notifications3

import app.notifications.model.ItemWrapper
import com.branelor.media.settings.ui.SettingsViewModel

class SettingsSchoolsSaveLambda(
    private val model: SettingsViewModel
) {
    suspend fun invokeSuspend(settings: List<ItemWrapper>) {
        model.notificationsRepository.groupsState.emit(settings)
    }
}
