package ai

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit's Retrofit.Builder under the minified name the DI registry builds the branding API with
 * (DependencyRegistry.brandApiProvider): b is baseUrl, a addConverterFactory, c the client and
 * c() build. The constructor's number is R8's variant tag and is not used.
 */
@Suppress("ClassName")
class c_2(@Suppress("UNUSED_PARAMETER") variant: Int) {
    private val builder = Retrofit.Builder()

    var c: OkHttpClient? = null

    fun b(baseUrl: String) = apply { builder.baseUrl(baseUrl) }

    fun a(factory: Converter.Factory) = apply { builder.addConverterFactory(factory) }

    fun c(): Retrofit = builder.apply { c?.let { client(it) } }.build()
}
