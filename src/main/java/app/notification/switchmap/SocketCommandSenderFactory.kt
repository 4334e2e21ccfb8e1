/*
 * Builds one command sender per call, each around a new listener that gets the given scope,
 * request list, shared client and URL.
 */
package app.notification.switchmap

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketCommandSenderFactory(
    private val url: String,
    private val client: OkHttpClient,
) {
    fun create(scope: CoroutineScope, requests: List<String>): SocketCommandSender {
        return SocketCommandSender(SocketListener(scope, requests, client, url))
    }
}
