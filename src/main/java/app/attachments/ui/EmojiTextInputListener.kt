/*
 * Once a TextInputLayout gets an EditText, adds a FormTextWatcher built from that layout and
 * emojiCompat, then calls emojiCompat.h(); layouts without one are skipped.
 */
package app.attachments.ui

import androidx.emoji2.text.s_2
import com.google.android.material.textfield.TextInputLayout

class EmojiTextInputListener(
    private val emojiCompat: s_2
) : TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.let { editText ->
            editText.addTextChangedListener(FormTextWatcher(textInputLayout, emojiCompat))
            emojiCompat.h()
        }
    }
}
