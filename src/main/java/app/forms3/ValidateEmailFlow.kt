/*
 * Wraps an email address and its source string in the nested verification request body and sends
 * it through the repository target cast to EmailVerificationApi. Unlike the form flows, it emits
 * no loading state. The wrapped call's result is emitted unchanged as the flow's single value.
 */
package app.forms3

import forms.api.EmailVerificationApi
import com.branelor.media.forms_v2.provider.repository.models.EmailValidationDTO
import com.branelor.media.forms_v2.provider.repository.models.ValidateEmailData
import com.branelor.media.forms_v2.provider.repository.models.ValidateEmailFormBody
import com.bumptech.glide.e_2
import app.di.TaggedDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun validateEmailFlow(repository: TaggedDelegate,
                      email: String,
                      source: String): Flow<Any?> = flow {
    val result = e_2.c0 {
        (repository.target as EmailVerificationApi).submitEmailVerification(
            ValidateEmailFormBody(
                ValidateEmailData(EmailValidationDTO(email, source))
            )
        )
    }
    emit(result)
}
