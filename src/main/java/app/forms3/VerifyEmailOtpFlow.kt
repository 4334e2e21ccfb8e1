/*
 * Wraps an email address and its one-time code in the nested verification request body and sends
 * it through the repository target cast to EmailVerificationApi. No loading state is emitted
 * first. The wrapped call's result is passed on unchanged as the flow's single value.
 */
package app.forms3

import forms.api.EmailVerificationApi
import com.branelor.media.forms_v2.provider.repository.models.EmailOTPVerificationDTO
import com.branelor.media.forms_v2.provider.repository.models.ValidateEmailData
import com.branelor.media.forms_v2.provider.repository.models.ValidateEmailFormBody
import com.bumptech.glide.e_2
import app.di.TaggedDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun verifyEmailOtpFlow(repository: TaggedDelegate,
                       email: String,
                       otp: String): Flow<Any?> = flow {
    val result = e_2.c0 {
        (repository.target as EmailVerificationApi).submitOtpVerification(
            ValidateEmailFormBody(
                ValidateEmailData(EmailOTPVerificationDTO(email, otp))
            )
        )
    }
    emit(result)
}
