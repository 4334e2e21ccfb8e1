package com.branelor.core_ui.customviews

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.parseIsoDate

/** The text of how long ago something happened: its binding sets the ISO time, shown as the time span up to now (other text as it is). */
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    override fun setText(text: CharSequence?, type: BufferType?) {
        val time = text?.toString().parseIsoDate()?.time
        super.setText(if (time == null) text else DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS), type)
    }
}
