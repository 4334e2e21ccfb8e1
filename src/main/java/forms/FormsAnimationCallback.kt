package forms

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import com.branelor.media.forms.ui.FormsFragment

/**
 * The sending animation's end: the submission's state is then read once (SubmitAnimationObserver),
 * which plays the animation again while sending or shows the result.
 */
class FormsAnimationCallback(
    private val fragment: FormsFragment,
    private val drawable: AnimatedVectorDrawable,
) : Animatable2.AnimationCallback() {

    /** This callback, as the observer unregisters it. */
    val animationCallback: Animatable2.AnimationCallback get() = this

    override fun onAnimationEnd(d: Drawable?) {
        val submitEvent = fragment.viewModel.submitEvent
        submitEvent.observe(fragment.viewLifecycleOwner, SubmitAnimationObserver(submitEvent, drawable, fragment, this))
    }
}
