/*
 * Adds auth to each request passing through the OkHttp chain. Calls to a host without the realtime
 * hostname get the access token as an Authorization header. Calls to a realtime host get a
 * graphql-ws subprotocol header, a base64 JSON query parameter holding the token and the matching
 * API host, an empty base64 payload parameter, and a wss scheme. The token is read from the
 * repository once per request and used by whichever branch runs.
 */
package app.network.auth

import android.util.Base64
import app.auth.repository.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class AppSyncAuthInterceptor(
    private val authRepository: AuthRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes OkHttp's own chain implementation; any other Chain fails here with a
        // ClassCastException.
        val interceptorChain = chain as RealInterceptorChain
        val authToken = authRepository.getAccessToken()

        val url = interceptorChain.request().url.toString()
        val isLink = url.contains(HOSTNAME_REALTIME)
        val newRequestBuilder = interceptorChain.request().newBuilder()
        val urlBuilder = interceptorChain.request().url.newBuilder()

        if (!isLink) {
            newRequestBuilder.header(AUTHORIZATION, authToken)
        } else {
            newRequestBuilder.header(SEC_WEB_SOCKET, GRAPHQL_WS)
            // The realtime endpoint receives its auth as a base64 JSON query parameter
            val headers = Gson().toJson(
                SubscriptionHeaderDTO(
                    host = interceptorChain.request().url.host.replace(HOSTNAME_REALTIME, HOSTNAME),
                    token = authToken
                )
            )
            // The JSON names the non-realtime host beside the token, e.g.
            // abc.appsync-realtime-api.example becomes abc.appsync-api.example.
            urlBuilder.addQueryParameter(HEADER, Base64.encodeToString(headers.toByteArray(), 0))
        }
        // For non-realtime calls the URL builder was left untouched, so the URL stays the same.
        newRequestBuilder.url(urlBuilder.build())
        var newRequest = newRequestBuilder.build()

        if (newRequest.url.toString().contains(HOSTNAME_REALTIME)) {
            val payload = Base64.encodeToString("{}".toByteArray(), 0)
            // Joining with & by plain concatenation works only because the header parameter added
            // above already opened the query string.
            val secureUrl = newRequest.url.toString() + PAYLOAD + payload
            newRequest = newRequest.newBuilder().url(secureUrl.replace("https", "wss")).build()
        }

        return interceptorChain.proceed(newRequest)
    }

    private companion object {
        const val HOSTNAME_REALTIME = "appsync-realtime-api"
        const val HOSTNAME = "appsync-api"
        const val AUTHORIZATION = "Authorization"
        const val SEC_WEB_SOCKET = "Sec-WebSocket-Protocol"
        const val GRAPHQL_WS = "graphql-ws"
        const val HEADER = "header"
        const val PAYLOAD = "&payload="
    }
}
