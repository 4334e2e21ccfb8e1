/*
 * Emits a list of DiningSubtitle items into the organization repository's schools flow, suspending
 * until emit returns.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsViewModel
import dining.DiningSubtitle

class SettingsGroupsSaveLambda(
    private val model: SettingsViewModel
) {
    suspend fun invokeSuspend(groups: List<DiningSubtitle>) {
        model.organizationRepository.schoolsFlow().emit(groups)
    }
}
