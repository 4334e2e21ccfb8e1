/*
 * Opens an encrypted preferences file whose master key lives in the Android keystore, and offers
 * typed reads and writes over it. The constructor checks the stock AES-256-GCM spec and throws
 * IllegalArgumentException if any property differs. It then creates the key under the spec's alias
 * only when the keystore lacks it, so later launches reuse the key and can still decrypt stored
 * data. Setters use apply(), string getters turn null into "", and number getters default to 0.
 */
package app.core

import android.app.Application
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.MasterKeys
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme

class SecurePrefs(application: Application) {
    val encryptedPrefs: SharedPreferences

    init {
        val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC

        // the master key must be a 256-bit AES-GCM key usable for encryption and decryption
        if (keyGenParameterSpec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got ${keyGenParameterSpec.keySize} bits")
        }
        if (!keyGenParameterSpec.blockModes.contentEquals(arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got ${keyGenParameterSpec.blockModes.contentToString()}")
        }
        // 3 is PURPOSE_ENCRYPT (1) ORed with PURPOSE_DECRYPT (2), so both uses are required.
        if (keyGenParameterSpec.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${keyGenParameterSpec.purposes}")
        }
        if (!keyGenParameterSpec.encryptionPaddings.contentEquals(arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got ${keyGenParameterSpec.encryptionPaddings.contentToString()}")
        }
        // A validity under one second would force authentication for every single use of the key,
        // which this setup rejects.
        if (keyGenParameterSpec.isUserAuthenticationRequired && keyGenParameterSpec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }

        val mainKeyAlias = keyGenParameterSpec.keystoreAlias

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded before containsAlias can be asked.
        keyStore.load(null)

        // Generating only when the alias is absent keeps the existing key, because a new key would
        // make earlier stored values unreadable.
        if (!keyStore.containsAlias(mainKeyAlias)) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }

        // Names are encrypted with deterministic AES256_SIV, so the same name always finds the
        // same entry, while values use AES256_GCM.
        encryptedPrefs = EncryptedSharedPreferences.create(
            "SharedPrefs",
            mainKeyAlias,
            application.applicationContext,
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    fun getFormsUrl(): String {
        var formsUrl = getStringOrEmpty("forms_url", "https://forms.app.example/")
        // A stored empty string also falls back to the default address, not only a missing key.
        if (formsUrl.isEmpty()) {
            formsUrl = "https://forms.app.example/"
        }
        return formsUrl
    }

    fun setBoolean(name: String, value: Boolean) {
        encryptedPrefs.edit().run {
            putBoolean(name, value)
            apply()
        }
    }

    fun getStringOrEmpty(key: String, defaultValue: String): String {
        // A stored null or a null default is returned as "".
        return encryptedPrefs.getString(key, defaultValue) ?: ""
    }

    fun setString(key: String, value: String) {
        encryptedPrefs.edit().run {
            putString(key, value)
            apply()
        }
    }

    /** The encrypted preferences themselves, for callers that read and write keys directly. */
    val sharedPreferences: SharedPreferences
        get() = encryptedPrefs

    /** A stored null becomes an empty string, as in [getStringOrEmpty]. */
    fun getString(key: String, defaultValue: String?): String = encryptedPrefs.getString(key, defaultValue) ?: ""

    val parentOrgId: Int get() = encryptedPrefs.getInt("default_parent_org_id", 0)

    val schoolClientId: Int get() = encryptedPrefs.getInt("default_school_client_id", 0)

    /**
     * With a null default, a missing key yields "".
     */
    val defaultApplicationSKU: String get() = getString("default_application_sku", null)
}
