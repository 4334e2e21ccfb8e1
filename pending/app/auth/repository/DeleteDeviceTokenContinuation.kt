package app.auth.repository

import retrofit2.Response

/**
 * The cast throws if no String user id is currently stored.
 */
suspend fun AuthRepository.deleteDeviceTokenContinuation(): Response<Any> =
    authApi.deleteDeviceToken(
        userId = userIdFlow.value as String,
        tokenId = getDeviceToken(),
    )
