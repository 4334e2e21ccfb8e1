/*
 * Fetches the terms of use, with no user-specific path parameters.
 */
package app.auth.repository

import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import retrofit2.Response

suspend fun AuthRepository.getTermsOfUseContinuation(): Response<TermsOfUseDTO> =
    authApi.getTermsOfUse()
