/*
 * Runs a SettingsCollector for the fragment through AvatarBinder.repeatOnLifecycle, suspending
 * until that call returns.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsFragment

class SettingsFragmentSuspendLambda(private val fragment: SettingsFragment) {
    suspend fun invokeSuspend() {
        AvatarBinder.repeatOnLifecycle(fragment, SettingsCollector(fragment))
    }
}
