package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer whose behaviour is selected by `kind`:
 *   - kind 0: removes a callback from its host once the owner is destroyed
 *   - any other kind: on destroy cancels the parent job and finishes the controller;
 *     otherwise pauses or resumes the controller's dispatch queue depending on
 *     how the current state compares with the controller's minimum state
 */
class DispatchingLifecycleObserver(
    val kind: Int,
    val first: Any,
    val second: Any
) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val host = first as CallbackHost
                val callback = second as LifecycleCallback
                // Only ON_DESTROY detaches the callback. Every other event is ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.removeCallback(callback)
                }
            }
            else -> {
                val controller = first as androidx.lifecycle.f0_2
                val parent = second as nr.a1_2
                // Both branches key off the owner's current state, not the event that was
                // delivered.
                val crossingOrStopped = source.lifecycle.currentState
                if (crossingOrStopped == Lifecycle.State.DESTROYED) {
                    // A destroyed owner ends both objects, the parent first and then the
                    // controller.
                    parent.e(null)
                    controller.a()
                } else {
                    val compared = crossingOrStopped.compareTo(controller.b)
                    val queue = controller.c
                    // Below the controller's minimum state the queue is only flagged as paused.
                    if (compared < 0) {
                        queue.D = true
                    } else if (queue.D) {
                        // A queue flagged as finished cannot resume, and this throws
                        // IllegalStateException.
                        check(!queue.E) {
                            "Cannot resume a finished dispatcher"
                        }
                        queue.D = false
                        queue.a()
                    }
                }
            }
        }
    }
}
