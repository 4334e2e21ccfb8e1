/*
 * Ties a switch to a toggle animation's lifecycle. A nonzero mode flips checked, disables the
 * switch and passes the new state to switchChangedListener when the animation starts. Mode 0 only
 * re-enables the switch when the animation ends, and cancel and repeat do nothing.
 */
package app.download

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchAnimatorListener(
    private val switchView: BranelorSwitch,
    // 0 re-enables the switch at the end, anything else toggles it at the start
    private val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animator: Animator) {
        if (mode == 0) {
            switchView.isEnabled = true
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }

    override fun onAnimationStart(animator: Animator) {
        if (mode != 0) {
            switchView.checked = !switchView.checked
            switchView.isEnabled = false
            switchView.switchChangedListener.invoke(switchView.checked)
        }
    }
}
