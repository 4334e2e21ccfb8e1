package security

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * The host name check the DI sets on the rooms client (kind 0) and the badges client (kind 1).
 * The tree gives neither kind a rule of its own, so both check the host against the certificate
 * as OkHttp does by default.
 */
class HostVerifier(private val kind: Int) : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        OkHostnameVerifier.verify(hostname, session)
}
