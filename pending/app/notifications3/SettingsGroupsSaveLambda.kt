package app.notifications3

import com.branelor.media.settings.ui.SettingsViewModel

class SettingsGroupsSaveLambda(
    private val model: SettingsViewModel
) {
    suspend fun invokeSuspend(groups: List<Group>) {
        // Stores the given groups into the organization repository's schools flow.
        model.organizationRepository.schoolsFlow.l(groups)
    }
}
