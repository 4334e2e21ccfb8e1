/*
 * Handles clicks for the e-mail verification screen, with action picking the button: 0 submits, 1
 * resends the code, 2 goes back, and any other value cancels. The screen has two states, the
 * e-mail entry layout and the code entry rootLayout, and submit and back swap between them by
 * visibility. Submitting a valid address stores it on fragment.email before a code is requested,
 * and both resend and verify read it from there.
 */
package app.forms2

import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import app.databinding4.AuthCodeBindingBase
import com.branelor.media.forms_v2.details.ESignatureEmailValidationFragment
import com.branelor.sanardo.R

internal class EmailValidationClickListener(
    private val fragment: ESignatureEmailValidationFragment, private val action: Int,
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Submit: send the code for a valid e-mail, or verify the entered code
            0 -> {
                val binder = (fragment.binding as AuthCodeBindingBase)

                // An address that fails the e-mail pattern does nothing here while the entry
                // layout shows; no error is displayed.
                if (binder.emailValidationLayout.isVisible && Patterns.EMAIL_ADDRESS.matcher(binder.answerInput.text)
                        .matches()
                ) {
                    binder.emailValidationLayout.isVisible = false
                    binder.rootLayout.isVisible = true

                    binder.submitButton.text = fragment.resources.getString(R.string.confirm)
                    // The button starts disabled in the code step; OtpInputListener enables it
                    // once exactly six characters are entered.
                    binder.submitButton.isEnabled = false
                    fragment.email = binder.answerInput.text.toString()

                    fragment.viewModel.sendVerificationCode(
                        fragment.email,
                        fragment.navArgs.value.formUniqueId,
                    )

                } else if (binder.rootLayout.isVisible) {
                    // Only runs in the code step, sending the saved address together with the code
                    // read from the OTP view.
                    fragment.viewModel.verifyEmailOtp(fragment.email, binder.otpView.getText())
                }

            }

            // Resend the code
            1 -> {
                // Resend reuses the address saved by submit rather than reading the input field
                // again.
                fragment.viewModel.sendVerificationCode(
                    fragment.email,
                    fragment.navArgs.value.formUniqueId,
                )
            }

            // Back: return to the e-mail input, or leave unvalidated
            2 -> {
                val binder = (fragment.binding as AuthCodeBindingBase)
                if (binder.rootLayout.isVisible) {
                    binder.emailValidationLayout.isVisible = true
                    binder.rootLayout.isVisible = false
                    binder.submitButton.text = fragment.resources.getString(R.string.send_code)
                } else if (binder.emailValidationLayout.isVisible) {
                    // Back from the e-mail step ends validation with an empty address and
                    // validated set to false, the same result as the fallback branch.
                    fragment.returnValidationResult("", validated = false)
                }

            }

            else -> {
                fragment.returnValidationResult("", validated = false)
            }
        }

    }
}
