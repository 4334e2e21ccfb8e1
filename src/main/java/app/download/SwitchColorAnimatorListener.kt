package app.download

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.branelor.core_ui.customviews.BranelorSwitch
import com.bumptech.glide.e_2

/**
 * Drives one part of an BranelorSwitch from a ValueAnimator; the animated value must be an Int
 * color for targets 0 and 1 and a Float bias otherwise.
 */
class SwitchColorAnimatorListener(
    private val switchView: BranelorSwitch,
    // 0 animates the end label color, 1 the start label color, anything else the indicator position
    private val target: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (target) {
            0 -> switchView.binding.endLabel.run {
                val color = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
                setTextColor(color)
                TextViewCompat.setCompoundDrawableTintList(this, color)
            }

            1 -> switchView.binding.startLabel.run {
                val color = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
                setTextColor(color)
                TextViewCompat.setCompoundDrawableTintList(this, color)
            }

            else -> {
                val indicator = switchView.binding.selectionIndicator
                val layoutParams = indicator.layoutParams as ConstraintLayout.LayoutParams
                // A mismatched animator type here throws ClassCastException; the bias runs from 0
                // (start) to 1 (end).
                layoutParams.horizontalBias = valueAnimator.animatedValue as Float
                // Reassigning the params is what triggers a new layout pass.
                indicator.layoutParams = layoutParams
            }
        }
    }
}
