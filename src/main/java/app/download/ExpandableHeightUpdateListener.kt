package app.download

import android.animation.ValueAnimator
import com.branelor.core_ui.customviews.ExpandableTextView

/**
 * Copies the animated Int height into the view on every frame.
 */
class ExpandableHeightUpdateListener(
    private val textView: ExpandableTextView,
    // Both modes follow the animated height the same way
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        textView.height = valueAnimator.animatedValue as Int
    }
}
