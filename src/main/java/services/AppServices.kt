package services

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The DI's chuckerInterceptor: the HTTP inspector's place in each client's chain. No inspector is
 * built in, so a request passes on unchanged.
 */
class AppServices : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
