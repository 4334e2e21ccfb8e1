package input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.branelor.core_ui.customviews.OtpView

/**
 * Watches one digit box of an [OtpView] (kind 1, the only kind the view builds): a typed digit
 * moves focus on to the next box, and every change hands the whole code to the view's listener.
 * Deleting back to the previous box is the key listener's part.
 */
class OtpTextWatcher(
    private val kind: Int,
    private val previous: EditText?,
    private val otpView: OtpView,
    private val field: EditText,
    private val next: EditText?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty() && next != null) OtpView.moveFocus(field, next)
        otpView.onTextChanged?.invoke(otpView.getText())
    }
}
