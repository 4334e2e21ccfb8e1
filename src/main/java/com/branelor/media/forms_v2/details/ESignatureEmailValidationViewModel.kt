package com.branelor.media.forms_v2.details

import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource2
import app.di.TaggedDelegate
import app.forms2.EmailVerificationCollector
import app.forms3.validateEmailFlow
import app.forms3.verifyEmailOtpFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The e-mail check before an e-signature: a code is sent to the address for the form, then the
 * typed code is checked; [emailValidationResult] gives the check's answer (false on any failure).
 * [emailVerificationApi] is the forms URL's EmailVerificationApi, as the DI wraps it.
 */
@HiltViewModel
class ESignatureEmailValidationViewModel @Inject constructor(
    private val emailVerificationApi: TaggedDelegate,
) : NavigationViewModel() {
    val emailValidationResult = MutableLiveData<Resource<Boolean>>()

    fun sendVerificationCode(email: String, formUniqueId: String) {
        viewModelScope.launch {
            validateEmailFlow(emailVerificationApi, email, formUniqueId).flowOn(Dispatchers.IO).collect()
        }
    }

    fun verifyEmailOtp(email: String, otp: String) {
        val collector = EmailVerificationCollector(this)
        viewModelScope.launch {
            verifyEmailOtpFlow(emailVerificationApi, email, otp).flowOn(Dispatchers.IO)
                .collect { collector(it as Resource2<*>) }
        }
    }
}
