/*
 * Two Retrofit POST calls that take the same ValidateEmailFormBody. The email verification reply
 * is left untyped as Any, while the OTP verification reply is read as
 * EmailVerificationResponseDTO. Both paths lack a leading slash, so they resolve against the base
 * URL's path.
 */
package forms.api

import com.branelor.media.forms_v2.provider.repository.models.EmailVerificationResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.ValidateEmailFormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailVerificationApi {
    @POST("api/v1/email_verification")
    suspend fun submitEmailVerification(
        @Body body: ValidateEmailFormBody
    ): Response<Any>

    @POST("api/v1/otp_verification")
    suspend fun submitOtpVerification(
        @Body body: ValidateEmailFormBody
    ): Response<EmailVerificationResponseDTO>
}
