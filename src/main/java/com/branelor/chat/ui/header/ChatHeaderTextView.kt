/*
 * A text view that keeps the thread it is bound to and shows that thread's name.
 */
package com.branelor.chat.ui.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.ui.models.ThreadUI

/** The thread screen's title (message_thread_fragment): the bound thread's name. */
class ChatHeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var thread: ThreadUI? = null
        set(value) {
            field = value
            // A null thread sets null text, which clears the title.
            text = value?.threadName()
        }
}
