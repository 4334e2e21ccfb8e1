package quatevel

import android.animation.ValueAnimator
import app.databinding3.QuateVelBinding
import com.branelor.app.main.menu.schools.QuateVelFragment
import com.branelor.media.forms.ui.FormsFragment
import formsbinding.FormsFragmentBinding

/**
 * listenerIndex picks both the target's type and the property to animate; a wrong pairing fails
 * the cast.
 */
class AnimationUpdateListener(
    private val listenerIndex: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (listenerIndex) {
            0 -> {
                val fragment = target as QuateVelFragment
                val starImageView = (fragment.binding as app.databinding3.QuateVelBindingBase).imageButton
                // Both axes take the same value, so the star keeps its shape while it scales.
                starImageView.setScaleX(animator.animatedValue as Float)
                starImageView.setScaleY(animator.animatedValue as Float)
            }
            1 -> {
                val formsFragment = target as FormsFragment
                (formsFragment.binding as FormsFragmentBinding).container.setBackgroundColor(animator.animatedValue as Int)
            }
            // 2-5 were libraries' animators: a fade target's overlay (FadeTarget), material's progress
            // indicators (ProgressTarget, ProgressDrawable) and text field end icon (FilterSession); each keeps its own.
        }
    }
}
