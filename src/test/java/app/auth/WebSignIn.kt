package app.auth

import app.auth.repository.AuthTokenInterceptor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The page the replacement server's web sign-in ends on for a known user, with the tokens in its query. */
fun webSignInRedirect(login: String): HttpUrl = OkHttpClient.Builder().followRedirects(false).build()
    .newCall(Request.Builder().url("https://id.login.example/oauth/authorize?login_hint=$login").build())
    .execute().use { it.header("Location")!!.toHttpUrl() }

fun webSignInToken(login: String): String = webSignInRedirect(login).queryParameter("auth._token.branelor")!!

/** A rooms API on the client the DI builds: the given interceptors, then the signed-in user's token. */
fun <T> signedInRoomsApi(login: String, api: Class<T>, vararg first: Interceptor): T {
    val auth = AuthTokenInterceptor("https://rooms-api.services.platform.example/").also { it.token = webSignInToken(login) }
    val client = OkHttpClient.Builder().apply { first.forEach { addInterceptor(it) } }.addInterceptor(auth).build()
    return Retrofit.Builder().baseUrl("https://rooms-api.services.platform.example/").client(client)
        .addConverterFactory(GsonConverterFactory.create()).build().create(api)
}
