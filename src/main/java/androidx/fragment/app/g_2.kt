package androidx.fragment.app

import app.auth.repository.AuthRepository
import com.apollographql.apollo.ApolloClient
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The app's holder of the badges GraphQL client (R8 put it in this package): the DI hands it the
 * badges URL (pref badges_url) and the client carrying the AppSync auth interceptor.
 */
class g_2(private val url: Provider<String>, private val client: OkHttpClient, authRepository: AuthRepository) {
    /** A client on the URL as stored now (the sign-in stores it after the start). */
    fun r(): ApolloClient = ApolloClient.builder().serverUrl(url.get()).okHttpClient(client).build()
}
