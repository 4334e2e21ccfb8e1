/*
 * Finishes an ExpandableTextView height animation by writing the view's final state. A collapse
 * restores the collapsed line limit and marks the view collapsible. An expansion lifts the height
 * bounds and drops the ellipsis. Both paths clear isAnimating and set the height back to wrap
 * content.
 */
package app.download

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.branelor.core_ui.customviews.ExpandableTextView

class ExpandableAnimatorListener(
    private val expandableView: ExpandableTextView,
    // 0 finishes a collapse, anything else finishes an expansion
    private val mode: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                expandableView.expanded = false
                expandableView.collapsible = true
                expandableView.isAnimating = false

                // maxLines is set before the height returns to wrap content, so the next measure
                // stops at collapsedLines.
                expandableView.maxLines = expandableView.collapsedLines

                val layoutParams = expandableView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                expandableView.layoutParams = layoutParams
            }

            else -> {
                expandableView.maxHeight = Int.MAX_VALUE
                expandableView.minHeight = 0

                val layoutParams = expandableView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                expandableView.layoutParams = layoutParams

                expandableView.expanded = true
                expandableView.collapsible = false
                expandableView.isAnimating = false

                expandableView.ellipsize = null
            }
        }
    }
}
