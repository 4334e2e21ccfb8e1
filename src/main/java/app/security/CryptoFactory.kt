package app.security

import java.security.Provider

/** Gives a java.security or javax.crypto engine for an algorithm, from the provider when one is given. */
interface CryptoFactory {
    fun getCryptoInstance(algorithm: String, provider: Provider?): Any
}
