/*
 * Serves as a one-argument Kotlin function object whose action value picks its role on the e-mail
 * verification screen. With action 0 it receives each change of the entered code as a String and
 * keeps the submit button and the error state in step with it; with any other value it receives a
 * Resource<Boolean> verification result. A true result hands the saved address back as validated,
 * while false marks the code wrong with a red icon, an OTP error and a snackbar.
 */
package app.forms2

import android.content.res.ColorStateList
import app.core.Resource
import app.databinding4.AuthCodeBindingBase
import app.ui.AppUtils
import com.branelor.media.forms_v2.details.ESignatureEmailValidationFragment
import com.branelor.sanardo.R
import kotlin.jvm.internal.Lambda

internal class OtpInputListener(
    private val fragment: ESignatureEmailValidationFragment,
    private val action: Int,
) : Lambda<Any>(1), (Any?) -> Any {


    override fun invoke(value: Any?): Any {
        when (action) {
            // Entered code changed
            0 -> {
                // Submit is enabled only at exactly six characters: "12345" leaves it disabled and
                // "123456" enables it.
                val code = (value as String)
                (fragment.binding as AuthCodeBindingBase).submitButton.isEnabled = code.length == 6

                val binder = (fragment.binding as AuthCodeBindingBase)
                // After a rejected code, deleting back to five characters clears the error: the
                // fields are reset, their backgrounds restored and the icon tinted primary again.
                if (code.length == 5 && binder.otpView.hasError) {
                    (binder.otpView).apply {
                        hasError = false
                        resetFields(true)
                        for (_index in this.otpFields) {
                            _index.background = _index.context.getDrawable(R.drawable.edit_text_background)
                        }
                    }

                    binder.iconView.imageTintList = ColorStateList.valueOf(
                        binder.root.context.getColor(
                            R.color.colorPrimary
                        )
                    )
                }
            }

            // Result of the code verification
            else -> {
                // The value is cast without a check, so anything other than a Resource<Boolean>
                // fails here.
                if ((value as Resource<Boolean>).data) {
                    fragment.returnValidationResult(fragment.email, validated = true)

                } else {
                    (fragment.binding as AuthCodeBindingBase).iconView.imageTintList =
                        ColorStateList.valueOf(
                            (fragment.binding as AuthCodeBindingBase).root.context.getColor(
                                R.color.colorError
                            )
                        )
                    (fragment.binding as AuthCodeBindingBase).otpView.setError()

                    AppUtils.showErrorSnackbarGroup(
                        ((fragment.binding as AuthCodeBindingBase).contentLayout),
                        fragment.resources.getString(R.string.incorrect_otp_code)
                    )

                }
            }
        }
            // invoke must return Any, so Unit stands for no result.
            return Unit
    }


}
