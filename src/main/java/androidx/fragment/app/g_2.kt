package androidx.fragment.app

import app.auth.repository.AuthRepository
import com.apollographql.apollo.ApolloClient
import okhttp3.OkHttpClient

/**
 * The app's holder of the badges GraphQL client (R8 put it in this package): the DI hands it the
 * badges URL (pref badges_url) and the client carrying the AppSync auth interceptor.
 */
class g_2(url: String, client: OkHttpClient, authRepository: AuthRepository) {
    private val apolloClient: ApolloClient = ApolloClient.builder().serverUrl(url).okHttpClient(client).build()

    fun r(): ApolloClient = apolloClient
}
