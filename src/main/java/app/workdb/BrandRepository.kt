package app.workdb

import app.notification.switchmap.SocketConnection
import app.notification.switchmap.SocketFrameReporter
import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider
import okhttp3.OkHttpClient
import forms.api.BrandApi
import shared.TaggedDependency

/**
 * Opens the badges socket (pref badges_url) on the client that carries the AppSync auth; each call
 * gives a new connection, to which the caller sends its own commands.
 */
class BrandRepository(private val url: Provider<String>?, private val client: OkHttpClient) {
    /** The URL as stored now (the sign-in stores it after the start). */
    val socketUrl: String? get() = url?.get()

    fun createSocket(scope: CoroutineScope): SocketFrameReporter =
        SocketFrameReporter(SocketConnection(scope, emptyList(), client, socketUrl ?: ""))

    /** The forms' brand repository on the branding API, when the DI registry makes this one from it (tag 10); null for a socket factory. */
    var brands: com.branelor.media.forms_v2.provider.repository.BrandRepository? = null
        private set

    constructor(api: BrandApi, tag: TaggedDependency) : this(null, OkHttpClient()) {
        brands = com.branelor.media.forms_v2.provider.repository.BrandRepository(api)
    }
}
