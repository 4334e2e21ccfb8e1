/*
 * Rewrites outgoing request URLs bound for a fixed set of host substrings, filling school and
 * section placeholders and adding token and locale query parameters from its mutable fields; other
 * requests pass through unchanged.
 */
package app.network.interceptors

import com.bumptech.glide.d_2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class UrlParamInterceptor : Interceptor {
    var token: String? = null
    var locale: String? = null
    var schoolId: String = ""
    var sectionId: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = (chain as RealInterceptorChain)
        val originalRequest = realChain.request()

        val clientOriginatedRequest = originalRequest
            .newBuilder()
            .build()

        // add token and locale as query parameters
        val fullUrl = clientOriginatedRequest.url.toString()
        // The first listed substring found anywhere in the full URL, or null when none matches.
        val containsMatch =
            sequenceOf("thrillshare", "edurooms", "appsync-api", "platform.example", "forms.app.example").firstOrNull { fullUrl.contains(it) }

        if (d_2.F(containsMatch)) {
            var path = fullUrl
            if (path.contains("[school_id]")) path =
                path.replace("[school_id]", schoolId)
            if (path.contains("[section_id]")) {
                path = path.replace("[section_id]", sectionId)
            }
            token?.let { token ->
                // check if the query is contains any query parameter ? or &
                val queryLabel =
                    clientOriginatedRequest.url.querySize.takeIf { it > 0 }
                        ?.let { "&" } ?: "?"
                path += queryLabel + "token=" + token
            }
            // Locale is appended only for the listed path fragments; unlike the token step, the
            // separator here tests the already-built path, so a locale after an added token uses
            // "&".
            locale?.let { locale ->
                if (path.contains("/api/v2/s/") || path.contains("/documents") || path.contains("home.json") || path.contains(
                        "/forms/"
                    )
                ) {
                    if (!locale.isNullOrBlank()) {
                        // Uses "?" when the URL has no query yet, otherwise "&".
                        path += (if (path.contains("?")) "&" else "?") + "locale=${locale}"
                    }
                }
            }
            // A new request is built only when some rewrite changed the URL; otherwise the
            // unmodified copy proceeds.
            if (path != fullUrl) {
                val newRequest =
                    clientOriginatedRequest.newBuilder().url(path).build()
                return realChain.proceed(newRequest)
            }
        }
        return realChain.proceed(clientOriginatedRequest)
    }
}
