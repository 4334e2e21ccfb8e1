package app.download

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.branelor.core_ui.customviews.OtpView
import com.google.android.material.appbar.AppBarLayout
import app.ui.hideKeyboard

// kind 0 handles keys of an OTP field, kind 1 forwards keys to the app bar behavior
internal class OtpKeyListener(
    private val kind: Int,
    private val target: Any?,
    private val view: View,
    private val layout: LinearLayout,
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Shadows the property so the view parameter is the one checked below, while this.view is
        // the field the listener was built for.
        val view = view
        when (kind) {
            0 -> {
                val previousOtpField = target as EditText?
                val otpView = layout as OtpView
                val currentEditText = this.view as EditText
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        // With no previous field, as on the first box, delete does nothing here.
                        previousOtpField?.let { previous ->
                            kotlin.run { view as? EditText }?.let {
                                // Focus steps back only when the field is already empty, so the
                                // first delete clears the digit and the next one moves.
                                if (it.text.isNullOrEmpty()) OtpView.moveFocus(currentEditText, previous)
                            }
                        }
                    }

                    KeyEvent.KEYCODE_ENTER -> {
                        // Enter submits only from the field picked from the OTP fields; on other
                        // fields it is ignored.
                        if (view == otpView.otpFields.last() && event?.action != KeyEvent.ACTION_UP) {
                            otpView.hideKeyboard(null)
                            // The keyboard is hidden before the done callback gets the full text.
                            otpView.doneFunction?.invoke(otpView.getText())
                        }
                    }
                }
            }
            /* Left out: kind 1 (Material's AppBarLayout.BaseBehavior key listener; the library keeps its own)
            else -> {
                target as AppBarLayout.BaseBehavior<*>
                val view = this.view
                val appBarLayout = layout as AppBarLayout
                AppBarLayout.BaseBehavior.y(event, view, appBarLayout)
            }
            */
        }
        // Always false, so the key event still reaches the default handling, such as the EditText
        // deleting its character.
        return false
    }

    /* Left out: kind 1 (Material's AppBarLayout.BaseBehavior key listener; the library keeps its own)
    /**
     * Builds kind 1, forwarding key events to the app bar behavior.
     */
    constructor(
        behavior: AppBarLayout.BaseBehavior<*>,
        view: View,
        appBarLayout: AppBarLayout
    ) : this(1, behavior, view, appBarLayout)
    */

    /**
     * Builds kind 0 for one OTP field and the field before it.
     */
    constructor(
        previousOtpField: EditText?,
        currentEditText: EditText,
        otpView: OtpView
    ) : this(0, previousOtpField, currentEditText, otpView)
}
