package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.StringRes

/** The spinner a screen shows while it waits; its binding shows and hides it. */
class WaitProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {
    /** The label of what is awaited, read out as the spinner's description. */
    var text: CharSequence?
        get() = contentDescription
        set(value) {
            contentDescription = value
        }

    /** Sets the label from a string resource; 0 clears it. */
    fun setText(@StringRes resId: Int) {
        text = if (resId == 0) null else context.getString(resId)
    }
}
