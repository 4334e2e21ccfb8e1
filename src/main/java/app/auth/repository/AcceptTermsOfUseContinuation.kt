/*
 * Posts terms-of-use acceptance for userId's value, which must hold a String.
 */
package app.auth.repository

import retrofit2.Response

suspend fun AuthRepository.acceptTermsOfUseContinuation(): Response<Any> =
    authApi.acceptTermsOfUse(
        userId.value as String,
    )
