/*
 * Starts a remote flag client once, at construction, and pairs it with a private local preferences
 * file. Names in booleanFlags are answered through the client, and every other name is read from
 * the local file that putFlagValue writes. Client setup runs under a lock on the LDClient class.
 * If the start-up future fails, is interrupted or is not yet done, the client registered under
 * "default" is used instead, and ldClient stays nullable.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FeatureFlags(application: Application) {

    private val ldClient: LDClient?
    /** The flags' client; null when none could be had. */
    val client get() = ldClient
    private val prefs: SharedPreferences
    val preferences get() = prefs

    /**
     * Only these names go to the remote client, and a local value stored under one of them is
     * never read by isEnabled.
     */
    private val booleanFlags =
        listOf(
            "enabled_behavior",
            "rooms-materials-vue",
            "rooms-messages-voice-memos",
            "rooms-messages-seen-receipts",
            "rooms-messages-translations",
        )

    init {
        val tags = HashSet<String>()
        val mobileKeys = HashMap<String, String>()
        mobileKeys["default"] = "YOUR_MOBILE_KEY"

        val opts = LDConfig(
            mobileKeys,
            LDConfig.r,
            LDConfig.s,
            LDConfig.t,
            100,
            30000,
            10000,
            true,
            300000,
            3600000,
            tags,
            900000,
            5
        )

        // initialize the client without waiting; fall back to the registered default instance if it isn't ready
        val user = LDUser("")
        // With a zero timeout, get returns only if initialization has already finished, and
        // otherwise throws TimeoutException at once.
        val timeoutSeconds = 0L
        ldClient = synchronized(LDClient::class.java) {
            LDConfig.o.info("Initializing Client and waiting up to %s for initialization to complete", timeoutSeconds)
            val initFuture: Future<LDClient> = LDClient.init(application, opts, user)
            val client: LDClient? = try {
                initFuture[timeoutSeconds, TimeUnit.SECONDS]
            } catch (e: InterruptedException) {
                LDConfig.o.error(e, "Exception during Client initialization")
                // Each failure branch falls back to the same "default" lookup, so construction
                // never throws from here.
                LDClient.N.get("default")
            } catch (e: ExecutionException) {
                LDConfig.o.error(e, "Exception during Client initialization")
                LDClient.N.get("default")
            } catch (e: TimeoutException) {
                LDConfig.o.warn("Client did not successfully initialize within %s seconds. It could be taking longer than expected to start up", timeoutSeconds)
                LDClient.N.get("default")
            }
            client
        }

        // Opened after the client block, so a slow or failed client start does not stop the local
        // flags from loading.
        prefs = application.getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)
    }

    fun isEnabled(flagName: String): Boolean {
        return if (booleanFlags.contains(flagName)) {
            // A null ldClient makes the lookup null before it is passed on.
            com.bumptech.glide.d_2.R(ldClient?.a(flagName))
        } else {
            // A name that was never stored reads as false.
            prefs.getBoolean(flagName, false)
        }
    }

    fun putFlagValue(value: Any, flagName: String) {
        // Int, Boolean, Long and String keep their types, and anything else is saved as its
        // toString() text, to be read back as a String. apply() writes in the background, but
        // later reads through prefs see the new value at once.
        when (value) {
            is Int -> prefs.edit().putInt(flagName, value).apply()
            is Boolean -> prefs.edit().putBoolean(flagName, value).apply()
            is Long -> prefs.edit().putLong(flagName, value).apply()
            is String -> prefs.edit().putString(flagName, value).apply()
            else -> prefs.edit().putString(flagName, value.toString()).apply()
        }
    }

    /** A number flag, read from local preferences as putFlagValue stores an Int; 0 when unset. */
    fun getIntFlag(flagName: String): Int = prefs.getInt(flagName, 0)
}
