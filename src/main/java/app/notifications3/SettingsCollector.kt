/*
 * Collects roomsChatEmailEnabled into a SettingsFlowCollector with option 0, so each value is
 * handled as a language change.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsFragment

/**
 * Represents collector for SettingsFragment
 */
class SettingsCollector(private val fragment: SettingsFragment) {

    suspend fun collect() {
        fragment.settingsViewModel.roomsChatEmailEnabled.collect(SettingsFlowCollector(fragment, 0))
    }
}
