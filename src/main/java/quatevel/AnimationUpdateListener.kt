package quatevel

import android.animation.ValueAnimator
import app.databinding3.QuateVelBinding
import com.branelor.app.main.menu.schools.QuateVelFragment
import com.branelor.media.forms.ui.FormsFragment
import formsbinding.FormsFragmentBinding
import app.databinding3.QuateVelBindingBase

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
                val starImageView = (fragment.binding as QuateVelBindingBase).imageButton
                // Both axes take the same value, so the star keeps its shape while it scales.
                starImageView.setScaleX(animator.animatedValue as Float)
                starImageView.setScaleY(animator.animatedValue as Float)
            }
            1 -> {
                val formsFragment = target as FormsFragment
                (formsFragment.binding as FormsFragmentBinding).container.setBackgroundColor(animator.animatedValue as Int)
            }
/* Left out (first commit, not compiled; see README)
            2 -> {
                val audioAttachmentViewHolder = target as FadeTarget
                val alphaValue = animator.animatedValue as Float
                // The overlay alpha uses 0 to 255, so a fraction of 0.5 becomes 127.
                audioAttachmentViewHolder.overlay.setAlpha((255.0f * alphaValue).toInt())
                audioAttachmentViewHolder.fadeFraction = alphaValue
            }
            3 -> {
                (target as ProgressTarget).setFraction(animator.animatedFraction)
            }
            4 -> {
                (target as ProgressDrawable).setProgress(animator.animatedFraction)
            }
            else -> {
                (target as FilterSession).targetView.setAlpha(animator.animatedValue as Float)
            }
*/
            // 2-5 were libraries' animators: a fade target's overlay (FadeTarget), material's progress
            // indicators (ProgressTarget, ProgressDrawable) and text field end icon (FilterSession); each keeps its own.
        }
    }
}
