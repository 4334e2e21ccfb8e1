package app.notifications3

import com.branelor.media.settings.ui.SettingsViewModel

class SettingsSchoolsSaveLambda(
    private val model: SettingsViewModel
) {
    suspend fun invokeSuspend(settings: List<Group>) {
        // Publishes the settings into the notifications repository's groups state.
        model.notificationsRepository.groupsState.l(settings)
    }
}
