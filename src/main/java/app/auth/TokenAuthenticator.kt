/*
 * Answers OkHttp's authentication challenges: for a failed response it returns a request to retry,
 * or null to let the failure stand. It reads the stored token, then rereads it under a lock on
 * this instance. If the token is unchanged, it refreshes through the repository and retries once
 * with a marker header. If another thread already replaced the token, it retries with that newer
 * token.
 */
package app.auth

import app.auth.repository.AuthRepository
import app.core.SuccessResource
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val authRepository: AuthRepository) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that was already retried with a new token is not retried again
        if (response.request.header("RetryNewToken") != null) return null

        val token = authRepository.getAccessToken()
        if (token.isBlank()) {
            return null
        }

        // Serializes threads that fail at the same time, so only the first refreshes and the rest
        // see a changed token on the reread.
        synchronized(this) {
            val latestToken = authRepository.getAccessToken()
            val request = response.request
            val requestToken = request.header("Authorization")?.split(" ")

            // Keeps the scheme word, e.g. "Bearer abc" gives "Bearer"; with no Authorization
            // header there is nothing to retry.
            val currentTokenType = requestToken?.first() ?: return null

            if (latestToken == token) {
                // The token has not changed since the failure: fetch a new one and retry once
                return runBlocking(EmptyCoroutineContext) {
                    // Blocks the calling network thread until the refresh flow's first emission
                    // arrives.
                    val newTokenResource = authRepository.refreshToken().first()
                    val newToken = if (newTokenResource is SuccessResource) {
                        newTokenResource.data?.idToken ?: ""
                    } else ""
                    if (newToken.isNotBlank()) {
                        request.newBuilder()
                            .apply {
                                removeHeader("Authorization")
                                addHeader(
                                    "Authorization",
                                    "$currentTokenType $newToken"
                                )
                                addHeader("RetryNewToken", "Yes")
                            }
                            .build()
                    } else {
                        null
                    }
                }
            } else {
                // Another request already obtained a newer token: reuse it
                return request.newBuilder().apply {
                    removeHeader("Authorization")
                    addHeader("Authorization", "$currentTokenType $latestToken")
                }.build()
            }
        }
    }
}
