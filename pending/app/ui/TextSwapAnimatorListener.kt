/*
 * Finishes a text swap when an animation ends. The view takes targetText only if it still shows
 * originalText, so text that other code changed in the meantime is kept. An EditText also has its
 * colors passed to the owner, and every view ends with finalColor.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.EditText
import android.widget.TextView

class TextSwapAnimatorListener(
    private val originalText: CharSequence,
    private val textView: TextView,
    private val targetText: CharSequence,
    private val owner: TextSwapHelper,
    private val originalColor: Int,
    private val targetColor: Int,
    private val finalColor: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (originalText == textView.text) {
            textView.text = targetText
            if (textView is EditText) {
                owner.setEditTextColor(
                    textView,
                    originalColor,
                    targetColor
                )
            }
        }
        textView.setTextColor(finalColor)
    }
}
