/*
 * Swaps a TextView between two texts and two sets of colors through callbacks c and e, with
 * owner.transitionState deciding what each one does. At state 2 neither callback changes the text
 * or the EditText colors; at any state above 0 both also change the text color. Callback e stores
 * the current color in savedColor before applying targetColor, and c puts that color back, so e
 * must run before c.
 */
package app.ui

import android.widget.EditText
import android.widget.TextView

class TextSwapTransitionListener(
    private val owner: TextSwapHelper,
    private val textView: TextView,
    private val originalText: CharSequence,
    private val originalColor: Int,
    private val originalColorAlt: Int,
    private val targetColor: Int,
    private val targetText: CharSequence,
    private val targetColorAlt: Int,
    private val finalColor: Int
) : e2.t_2() {

    /**
     * Written only by e and read only by c; it holds 0 until e has run.
     */
    var savedColor: Int = 0

    override fun a(transition: e2.s_2) {
        transition.w(this)
    }

    override fun c(transition: e2.s_2) {
        if (owner.transitionState != 2) {
            textView.text = targetText
            if (textView is EditText) {
                owner.setEditTextColor(
                    textView,
                    targetColorAlt,
                    finalColor
                )
            }
        }

        if (owner.transitionState > 0) {
            textView.setTextColor(savedColor)
        }
    }

    override fun e(transition: e2.s_2) {
        if (owner.transitionState != 2) {
            textView.text = originalText
            if (textView is EditText) {
                owner.setEditTextColor(
                    textView,
                    originalColor,
                    originalColorAlt
                )
            }
        }

        if (owner.transitionState > 0) {
            savedColor = textView.currentTextColor
            textView.setTextColor(targetColor)
        }
    }
}
