/*
 * Builds the reset-password multipart form from an email and posts it.
 */
package app.auth.repository

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import okhttp3.ResponseBody

suspend fun AuthRepository.resetPasswordContinuation(email: String): Response<ResponseBody> {
    // An empty email yields null instead of a one-part list, so no email field is sent.
    val parts = email
        .takeIf { it.isNotEmpty() }
        ?.let { userEmail ->
            mutableListOf<MultipartBody.Part>().also {
                // Form field user[email], with no filename and a body that has a null media type.
                it.add(
                    MultipartBody.Part.createFormData(
                        "user[email]",
                        null,
                        RequestBody.create(null, userEmail),
                    ),
                )
            }
        }
    return authApi.resetPassword(parts)
}
