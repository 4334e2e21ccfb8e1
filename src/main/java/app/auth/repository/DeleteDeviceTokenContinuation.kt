/*
 * Deletes the token from getDeviceToken() under userId's value, cast to String.
 */
package app.auth.repository

import retrofit2.Response

suspend fun AuthRepository.deleteDeviceTokenContinuation(): Response<Any> =
    authApi.deleteDeviceToken(
        userId = userId.value as String,
        tokenId = getDeviceToken(),
    )
