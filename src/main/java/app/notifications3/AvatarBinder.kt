package app.notifications3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * The settings screen's collections tied to its lifecycle: each runs while the screen is started and
 * starts again each time it comes back (SettingsFragmentSuspendLambda, SettingsStateCollectorLambda).
 */
object AvatarBinder {
    /** The screen's effects (a language change) while it is started. */
    suspend fun repeatOnLifecycle(fragment: Fragment, collector: SettingsCollector) =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { collector.collect() }

    /** The screen's states while it is started. */
    suspend fun repeatOnLifecycle(fragment: Fragment, collector: SettingsFlowCollectorLambda) =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { collector.invokeSuspend() }
}
