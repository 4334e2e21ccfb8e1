/*
 * Checks the URL and header rewriting of the ward, URL-parameter and AppSync interceptors. Each
 * case sends a real OkHttp call through one interceptor and captures the request as it leaves. A
 * second interceptor at the end of the chain records the request and answers with an empty 200, so
 * no network is used. The cases cover marked and unmarked hosts, GET and POST, a missing school
 * token and the realtime socket's encoded auth query.
 */
package app.network

import android.util.Base64
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.core.SecurePrefs
import app.network.auth.AppSyncAuthInterceptor
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.keystore.AndroidKeyStoreProvider
import okhttp3.RequestBody
import okhttp3.Response

/** The URL and header rules of the request interceptors, read from the request they pass on. */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /**
     * Returns the request as the capturing interceptor saw it; closing the response releases its
     * empty body.
     */
    private fun send(interceptor: Interceptor, url: String, post: Boolean = false): Request {
        var seen: Request? = null
        // Application interceptors run in the order added, so the tested one rewrites the request
        // before this one reads it. Returning a built response here ends the chain before any
        // connection is made.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        val request = Request.Builder().url(url)
        // A small body with a null media type turns the request into a POST for the cases that
        // must differ from GET.
        if (post) request.post("{}".toByteArray().let { RequestBody.create(null, it) })
        client.newCall(request.build()).execute().close()
        // seen is set only when the call reaches the capturing interceptor; otherwise the !!
        // throws.
        return seen!!
    }

    @Test
    fun wardIdInterceptorFillsTheClassAndAddsLocaleAndWardOnlyOnMarkedHosts() {
        // The token fills the class id placeholder, the ward id goes into a header or query value,
        // and the locale into a query parameter.
        val ward = WardIdInterceptor().apply { token = "7001"; wardId = "5002"; locale = "es" }
        // A rooms host of another platform carries no marker: only the class id is filled in.
        val plain = send(ward, "https://rooms-api.school.example/v1/classes/[class_id]/streams")
        assertEquals("https://rooms-api.school.example/v1/classes/7001/streams", plain.url.toString())
        assertNull(plain.header("Lms-Ward-Id"))

        // This URL already carries locale=fr, and the assertion expects fr kept rather than
        // replaced by es.
        val marked = send(ward, "https://rooms-api.services.platform.example/v1/classes/[class_id]/streams?locale=fr")
        assertEquals("fr", marked.url.queryParameter("locale"))
        assertEquals("5002", marked.header("Lms-Ward-Id"))
        // The path segments are v1, classes and 7001, so index 2 holds the filled class id.
        assertEquals("7001", marked.url.pathSegments[2])
        // A POST on a marked host must not get a locale parameter.
        assertNull(send(ward, "https://rooms-api.services.platform.example/v1/streams", post = true).url.queryParameter("locale"))

        // On the badges host the ward id travels as the lms_ward_id query parameter instead of a
        // header.
        val query = send(ward, "https://badges-api.services.platform.example/query")
        assertEquals("5002", query.url.queryParameter("lms_ward_id"))
        assertNull(query.header("Lms-Ward-Id"))
    }

    @Test
    fun urlParamInterceptorRewritesOnlyMarkedHosts() {
        val params = UrlParamInterceptor().apply { token = "school-4101-token"; locale = "es"; schoolId = "4101" }
        // An unmarked host passes through unchanged, placeholder included.
        assertEquals("https://engage-api.services.example/api/v2/o/[school_id]/home.json",
            send(params, "https://engage-api.services.example/api/v2/o/[school_id]/home.json").url.toString())
        assertEquals("https://platform.example/api/v2/o/4101/home.json?token=school-4101-token&locale=es",
            send(params, "https://platform.example/api/v2/o/[school_id]/home.json").url.toString())
        // An existing query is extended: token, then locale, are appended after page=2.
        assertEquals("https://platform.example/api/v2/s/1/news?page=2&token=school-4101-token&locale=es",
            send(params, "https://platform.example/api/v2/s/1/news?page=2").url.toString())
        // Before a school token is had, the locale opens the query.
        assertEquals("https://platform.example/api/v2/o/4101/home.json?locale=es",
            send(UrlParamInterceptor().apply { locale = "es"; schoolId = "4101" }, "https://platform.example/api/v2/o/[school_id]/home.json").url.toString())
    }

    @Test
    fun appSyncInterceptorSignsCallsAndPutsTheAuthInTheRealtimeQuery() {
        // Installed before SecurePrefs is created for the repository.
        AndroidKeyStoreProvider.install()
        val api = Retrofit.Builder().baseUrl("https://id.learning.example/").build().create(AuthApi::class.java)
        val repository = AuthRepository(-1, api, TokenMapper(), AuthTokenInterceptor(""), SecurePrefs(RuntimeEnvironment.getApplication()))
        repository.setAuthToken("jwt-1")
        val appSync = AppSyncAuthInterceptor(repository)
        // A plain AppSync call carries the stored token exactly as given in Authorization, with
        // nothing prefixed.
        assertEquals("jwt-1", send(appSync, "https://x.appsync-api.example/graphql").header("Authorization"))

        // The realtime host gets a graphql-ws subprotocol header and no Authorization header; the
        // auth moves into the query instead.
        val socket = send(appSync, "https://x.appsync-realtime-api.example/graphql")
        assertEquals("graphql-ws", socket.header("Sec-WebSocket-Protocol"))
        assertNull(socket.header("Authorization"))
        // The header query value is Base64 of a JSON object. It names the API host, here
        // x.appsync-api.example derived from x.appsync-realtime-api.example, together with the
        // token.
        val header = String(Base64.decode(socket.url.queryParameter("header"), Base64.DEFAULT))
        assertEquals("{\"host\":\"x.appsync-api.example\",\"Authorization\":\"jwt-1\"}", header)
        // Only the start of the payload parameter is checked, not its full value.
        assertTrue(socket.url.queryParameter("payload")!!.startsWith("e30"))
    }
}
