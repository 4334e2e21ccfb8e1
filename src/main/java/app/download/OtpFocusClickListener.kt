/*
 * Moves focus into an OtpView's fields on click: kind 0 focuses the first field as a touch would,
 * and any other kind refocuses the first enabled field only when the clicked view is disabled.
 */
package app.download

import android.view.View
import android.widget.EditText
import com.branelor.core_ui.customviews.OtpView

internal class OtpFocusClickListener(
    private val otpView: OtpView,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // first() throws if the OtpView has no fields.
            0 -> {
                (otpView.otpFields.first() as EditText).requestFocusFromTouch()
            }

            else -> {
                otpView.otpFields.run {
                    if (!view.isEnabled) {
                        firstOrNull { it.isEnabled }?.requestFocus()
                    }
                }
            }
        }
    }
}
