package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding4.AuthCodeBindingBase
import app.forms2.ESignatureEmailValidationFragmentArgs
import app.forms2.EmailValidationClickListener
import app.forms2.OtpInputListener
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The e-mail check before an e-signature (esignature_email_validation): the address is typed, a
 * code is sent to it for the form ([ESignatureEmailValidationFragmentArgs.formUniqueId]), and the
 * six-digit code typed back is checked; the listeners in app.forms2 drive the two steps.
 */
@AndroidEntryPoint
class ESignatureEmailValidationFragment : Hilt_ESignatureEmailValidationFragment<AuthCodeBindingBase>() {

    @get:JvmName("viewModelProperty")
    val viewModel: ESignatureEmailValidationViewModel by viewModels()

    /** Read through [Lazy.value] by the listeners. */
    val navArgs = navArgs<ESignatureEmailValidationFragmentArgs>()

    /** The address the code was last sent to. */
    var email = ""

    override fun getLayoutResId() = R.layout.esignature_email_validation

    override fun getViewModel() = viewModel

    override fun setupViews() {
        binding.submitButton.setOnClickListener(EmailValidationClickListener(this, 0))
        binding.resendButton.setOnClickListener(EmailValidationClickListener(this, 1))
        binding.backButton.setOnClickListener(EmailValidationClickListener(this, 2))
        binding.cancelButton.setOnClickListener(EmailValidationClickListener(this, 3))
        binding.otpView.setOnTextChanged { code -> OtpInputListener(this, 0).invoke(code.toString()) }
        viewModel.emailValidationResult.observe(viewLifecycleOwner) { OtpInputListener(this, 1).invoke(it) }
    }

    /**
     * Hands the address (empty when the user leaves without checking it) and whether it was
     * verified to the form screen under [EMAIL_KEY] and [VALIDATED_KEY], and goes back to it.
     */
    fun returnValidationResult(email: String, validated: Boolean) {
        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle[EMAIL_KEY] = email
            handle[VALIDATED_KEY] = validated
        }
        findNavController().navigateUp()
    }

    companion object {
        const val EMAIL_KEY = "email"
        const val VALIDATED_KEY = "validated"
    }
}
