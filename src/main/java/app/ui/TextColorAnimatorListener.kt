/*
 * Fades a text color by placing each animated Int in the alpha byte above the color's RGB, and
 * both modes give the same result. With value 128 and color 0xFF336699, the view gets 0x80336699.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class TextColorAnimatorListener(
    private val view: TextView,
    private val color: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (mode == 0) {
            val value = animation.animatedValue as Int
            view.setTextColor(value shl 24 or (color and 0xFFFFFF))
        } else {
            val value = animation.animatedValue as Int
            view.setTextColor(value shl 24 or (Color.red(color) shl 16) or (Color.green(color) shl 8) or Color.blue(color))
        }
    }
}
