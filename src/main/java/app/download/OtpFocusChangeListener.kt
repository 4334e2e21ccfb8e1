package app.download

import android.view.View
import android.widget.EditText

/** A digit box that gains focus puts its cursor after its digit, as OtpView.moveFocus does. */
class OtpFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) (view as EditText).setSelection(view.length())
    }
}
