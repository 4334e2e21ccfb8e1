package app.auth.repository

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs requests with the signed-in user's token. A request that already names its own
 * Authorization (mobile settings, notification preferences, a TokenAuthenticator retry) keeps it.
 * The DI hands it the rooms API root, which the interception does not need.
 */
class AuthTokenInterceptor(baseUrl: String) : Interceptor {
    @Volatile
    var token: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (token.isBlank() || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
