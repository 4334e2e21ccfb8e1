/*
 * Wraps SettingsFlowCollectorLambda in AvatarBinder.repeatOnLifecycle for this fragment,
 * suspending until that call returns.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsFragment

class SettingsStateCollectorLambda(
    private val fragment: SettingsFragment
) {
    suspend fun invokeSuspend() {
        AvatarBinder.repeatOnLifecycle(fragment, SettingsFlowCollectorLambda(fragment))
    }
}
