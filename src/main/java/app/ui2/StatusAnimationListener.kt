package app.ui2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.res.ResourcesCompat
import formsbinding.FormsFragmentBinding as FormsBinding
import app.core.Resource2
import app.core.SuccessResource
/* Left out with kind 0 below (a library's holder types):
import app.executor2.ViewHolderRef
import app.executor2.WorkDatabase
*/
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sanardo.R

/**
 * Animator update listener with two variants:
 *   - kind 0: invalidates the parent of the held view on every frame.
 *   - any other kind: shows the success or error icon and text on the forms
 *     status button and tints it with the animated color.
 */
class StatusAnimationListener(
    val kind: Int,
    val target: Any,
    val status: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            /* Left out: kind 0 (a library's animator update that invalidates its held view's parent; nothing in the app builds kind 0)
            0 -> {
                // The held view must be attached. A null parent, or a parent that is not a View,
                // makes the cast throw.
                val holder = (target as WorkDatabase).holder as ViewHolderRef
                val parent = holder.view.parent
                (parent as View).invalidate()
            }
            */

            else -> {
                val fragment = target as FormsFragment
                val resource = status as Resource2<*>
                FormsFragment.DEFAULT_INDEX
                val submitButtonBinding = fragment.binding as FormsBinding
                val button = submitButtonBinding.bSubmitStatus
                // Any resource other than SuccessResource is shown as an error.
                val success = resource is SuccessResource<*>
                val iconId = if (success) R.drawable.ic_check_off else R.drawable.ic_exclamation
                // The icon and the text are set again on every frame, although they stay the same
                // for the whole animation.
                button.icon = ResourcesCompat.getDrawable(
                    fragment.getResources(),
                    iconId,
                    null
                )
                val text = fragment.getResources().getString(
                    if (success) R.string.form_success else R.string.form_error
                )
                (fragment.binding as FormsBinding).bSubmitStatus.setText(text)
                // The animator must produce Int color values. Each frame re-tints the button with
                // the current color.
                val nextColor = valueAnimator.animatedValue as Int
                val tint = ColorStateList.valueOf(nextColor)
                (fragment.binding as FormsBinding).bSubmitStatus.setBackgroundTintList(tint)
            }
        }
    }
}
