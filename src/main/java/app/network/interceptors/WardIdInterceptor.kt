/*
 * Adjusts requests for a set of host substrings. On rooms-api and lms- hosts it puts the token in
 * place of a "[class_id]" path segment. It adds locale to GET queries that lack it. It attaches
 * the ward id as a header, or as a query parameter for paths that have a "query" segment.
 */
package app.network.interceptors

import com.bumptech.glide.d_2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale

class WardIdInterceptor : Interceptor {
    var wardId: String? = null
    var token: String? = null
    var locale: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = (chain as RealInterceptorChain)
        val originalRequest = realChain.request()

        val clientOriginatedRequest = originalRequest
            .newBuilder()
            .build()

        var url = clientOriginatedRequest.url

        val containsMatch = sequenceOf("thrillshare", "edurooms", "appsync-api", "platform.example").firstOrNull {
            url.toString().contains(it)
        }
        val containRooit = d_2.F(containsMatch)
        // put the token in place of the [class_id] path segment
        if (url.host.contains("rooms-api.") || url.host.contains("lms-")) {
            // Token substitution depends on the host alone, independent of the substring match
            // below; only the first "[class_id]" segment is replaced.
            token?.let {
                val tokenUrlBuilder = url.newBuilder()
                if (url.pathSegments.contains("[class_id]")) {
                    val indexToTokenFileName = url.pathSegments.indexOf("[class_id]")
                    tokenUrlBuilder.setPathSegment(indexToTokenFileName, it)
                }
                url = tokenUrlBuilder.build()
            }
        }
        val urlBuilder = url.newBuilder()
        if (!url.pathSegments.contains("query") && containRooit) {
            locale?.takeIf { originalRequest.method == "GET" }?.let {
                if (url.queryParameter(LOCALE_KEY).isNullOrEmpty()) {
                    urlBuilder.addQueryParameter(LOCALE_KEY, it)
                }
            }
        } else {
            // The query key derives from WARD_KEY, so "Lms-Ward-Id" becomes "lms_ward_id".
            wardId?.takeIf { containRooit }?.let {
                urlBuilder.addQueryParameter(
                    WARD_KEY.replace("-", "_").lowercase(Locale.getDefault()),
                    it
                )
            }
        }
        url = urlBuilder.build()
        val newHeaderBuilder = originalRequest.newBuilder()
        // The header is skipped when the caller already set one, so an explicit ward id header is
        // kept.
        if (!url.pathSegments.contains("query") && containRooit && originalRequest.header(
                WARD_KEY
            ) == null
        ) wardId?.let {
            newHeaderBuilder.addHeader(WARD_KEY, it)
        }
        // The builder starts from the original request, so its method, body and headers carry over
        // with the rewritten URL.
        newHeaderBuilder.url(url)
        return realChain.proceed(newHeaderBuilder.build())
    }

    companion object {
        const val WARD_KEY = "Lms-Ward-Id"
        const val LOCALE_KEY = "locale"
    }

}
