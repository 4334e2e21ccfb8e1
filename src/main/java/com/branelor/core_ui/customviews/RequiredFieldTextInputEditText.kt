/*
 * A text field meant to sit inside a TextInputLayout. It adds a custom error drawable state, shows
 * the layout's end icon only while focused, and hides that icon after each setText. setError sets
 * the error flag and the layout's error mode, and then refreshDrawableState makes
 * onCreateDrawableState merge state_error in or leave it out.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.branelor.sanardo.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RequiredFieldTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs, R.attr.editTextStyle) {

    var errorState: Boolean = false
    private val errorStateArray = intArrayOf(R.attr.state_error)

    /**
     * Assumes the grandparent is the TextInputLayout. Any other view hierarchy makes this cast
     * throw ClassCastException.
     */
    private val textInputLayout: TextInputLayout
        get() = parent.parent as TextInputLayout

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to add state_error.
        val extra = super.onCreateDrawableState(extraSpace + 1)

        if (errorState) {
            View.mergeDrawableStates(extra, errorStateArray)
        }

        return extra
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        textInputLayout.setEndIconVisible(focused)
    }

    fun setError(hasError: Boolean) {
        errorState = hasError
        // A single space puts the layout into error mode with no visible message text; null clears
        // error mode.
        textInputLayout.error = if (hasError) " " else null
        if (hasError) {
            textInputLayout.getChildAt(1).visibility = View.GONE
        }
        // Rebuilds the drawable state, so onCreateDrawableState adds or drops state_error to match
        // errorState.
        refreshDrawableState()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // The hide is posted so it runs after the current message is handled, which is after the
        // layout has reacted to the new text.
        post {
            textInputLayout.setEndIconVisible(false)
        }
    }

    companion object {
        /** The end-icon hide setText posts, as the merged runnable androidx.activity.b_2 (case 16) runs it. */
        @JvmStatic
        fun hideEndIcon(view: RequiredFieldTextInputEditText) {
            view.textInputLayout.setEndIconVisible(false)
        }
    }
}
