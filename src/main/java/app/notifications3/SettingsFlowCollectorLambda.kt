/*
 * Collects the view model's outputFlow into a kind-1 SettingsFlowCollector for this fragment,
 * suspending while collection runs.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsFragment

class SettingsFlowCollectorLambda(
    private val fragment: SettingsFragment
) {
    suspend fun invokeSuspend() {
        val collector = SettingsFlowCollector(fragment, 1)
        fragment.settingsViewModel.outputFlow.collect(collector)
    }
}
