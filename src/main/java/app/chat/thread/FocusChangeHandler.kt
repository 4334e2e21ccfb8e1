/*
 * Reacts to focus changes by `kind`. Kind 0 puts the new-thread state into SearchingRecipients
 * while the view is focused and into CreatingThread when it loses focus. Kind 1 hides the keyboard
 * once none of the given EditTexts has focus, and other kinds do nothing here.
 */
package app.chat.thread

import android.view.View
import android.widget.EditText
import com.branelor.chat.ui.MessagesThreadFragment
import com.google.android.material.internal.ViewUtils as LifecycleScopes

class FocusChangeHandler(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                target as MessagesThreadFragment

                val rl = target.viewModel

                if (hasFocus) {
                    rl.threadDataNewThread.apply {
                        value = ThreadState.SearchingRecipients
                    }
                } else {
                    rl.threadDataNewThread.apply {
                        value = ThreadState.CreatingThread
                    }
                }
            }

            1 -> {
                target as Array<EditText>

                // Focus moving to another field in the group keeps the keyboard open; it is hidden
                // only when focus has left all of them.
                for (it in target) {
                    if (it.hasFocus()) {
                        return
                    }
                }

                LifecycleScopes.hideKeyboard(view, true)
            }

            // 2 and others: Material's clear-text and dropdown end-icon focus listeners (the material library keeps its own)
        }
    }
}
