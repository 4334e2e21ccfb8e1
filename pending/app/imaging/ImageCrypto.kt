/*
 * Collects several helpers in one class: a factory that returns a JCA engine object chosen by the
 * integer providerType, a parser that turns a settings JSON object into AppSettings, and two
 * static helpers. One static helper blurs a bitmap with RenderScript, and the other splits a class
 * name into a package kind and a numeric id. The constructors only fix providerType, which
 * getCryptoInstance reads on every call and nothing else reads. The companion's renderScript must
 * be assigned before blurBitmap is first called.
 */
package app.imaging

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.collect.state.SessionSettings
import app.features.FeatureFlags
import app.reflect.functions.ClassId
import app.reflect.functions.PackageEnum
import app.reflect.names.FqName
import app.security.CryptoFactory
import app.settings.AppSettings
import app.settings.SettingsSource
import java.security.KeyFactory
import java.security.Provider
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac
import org.json.JSONObject

class ImageCrypto : CryptoFactory, SettingsSource {

    @JvmField
    var providerType = 13

    constructor()

    constructor(providerType: Int) {
        this.providerType = providerType
    }

    /**
     * Keeps 17 to 23 and 25 to 29 as given and maps every other value, including 24, to 16. The
     * dummy argument is never read, and every result here selects Signature.
     */
    public constructor(providerType: Int, dummy: Int) {
        this.providerType = if (providerType == 29) {
            29
        } else if (providerType == 28) {
            28
        } else if (providerType == 27) {
            27
        } else if (providerType == 26) {
            26
        } else if (providerType == 25) {
            25
        } else if (providerType == 23) {
            23
        } else if (providerType == 22) {
            22
        } else if (providerType == 21) {
            21
        } else if (providerType == 20) {
            20
        } else if (providerType == 19) {
            19
        } else if (providerType == 18) {
            18
        } else if (providerType == 17) {
            17
        } else {
            16
        }
    }

    /**
     * Ignores source and sets 8, which getCryptoInstance also treats as Signature.
     */
    constructor(source: Any?) {
        this.providerType = 8
    }


    companion object {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var renderScript: RenderScript

        @JvmField
        var sharedInstance: ImageCrypto? = null

        @JvmField
        var secondaryInstance: ImageCrypto? = null


        /**
         * Blurs the bitmap in place: the output allocation has the input's type, so copyTo writes
         * the blurred pixels back over the source. U8_4 means four 8-bit channels per pixel.
         */
        @JvmStatic
        fun blurBitmap(bitmap: Bitmap, radius: Int) {
            val input = Allocation.createFromBitmap(renderScript, bitmap)
            val output = Allocation.createTyped(renderScript, input.type)
            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setRadius(radius.toFloat())
            script.setInput(input)
            script.forEach(output)
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
            script.destroy()
        }


        /**
         * Entries are tried in declaration order, and the first one with this package and a prefix
         * starting className wins. If none matches, the result is null.
         */
        @JvmStatic
        fun parseClassId(className: String, packageFqName: FqName): ClassId? {
            // First kind of this package whose prefix starts the class name
            var type: PackageEnum? = null
            for (candidate in PackageEnum.values()) {
                if (candidate.packageFqName == packageFqName && className.startsWith(candidate.prefix)) {
                    type = candidate
                    break
                }
            }
            if (type != null) {
                // The suffix must be a nonempty run of ASCII digits. For a prefix P, the name P305
                // builds 0*10+3=3, then 30, then 305. P alone or P3a gives null, and digits past
                // Int range wrap without an error.
                val strId = className.slice(type.prefix.length until className.length)
                var id: Int = 0
                if (strId.isEmpty()) return null
                for (c in strId) {
                    val digit = c - '0'
                    if (digit !in 0..9) return null
                    id = id * 10 + digit
                }
                return ClassId(type, id)
            }
            return null
        }
    }


    /**
     * Each branch returns a new engine from the given provider or, when none is given, from the
     * installed providers. An unknown algorithm makes getInstance throw NoSuchAlgorithmException
     * to the caller.
     */
    override fun getCryptoInstance(algorithm: String, provider: Provider?): Any {

        return if (providerType == 6) {

           if (provider != null) {
                Mac.getInstance(algorithm, provider)
            } else {
                Mac.getInstance(algorithm)
            }

        } else if (providerType == 4) {

            if (provider != null) {
                Cipher.getInstance(algorithm, provider)
            } else {
                Cipher.getInstance(algorithm)
            }

        } else if (providerType == 5) {

            if (provider != null) {
                KeyFactory.getInstance(algorithm, provider)
            } else {
                KeyFactory.getInstance(algorithm)
            }
        } else {
            if (provider != null) Signature.getInstance(algorithm, provider) else Signature.getInstance(
                algorithm
            )
        }
    }


    /**
     * Missing fields fall back to defaults: a 3600 s cache, 10.0 uploads per minute, a backoff
     * base of 1.2 with 60 s steps, and 8 exception events. The features object is required,
     * because getJSONObject throws JSONException without it.
     */
    override fun parseSettings(timeProvider: ImageCrypto, json: JSONObject): AppSettings {

        val version = json.optInt("settings_version", 0)
        val cacheDuration =json.optInt("cache_duration", 3600)

        // On-demand transmission settings
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        val sessionSettings = if (json.has("session")) {
            val sessionJson = json.getJSONObject("session")
            SessionSettings(
                maxCustomExceptionsEvents = sessionJson.optInt("max_custom_exception_events", 8),
                maxFatalAndNonFatalSetSize = 4
            )
        } else {
            SessionSettings(
                maxCustomExceptionsEvents = JSONObject().optInt("max_custom_exception_events", 8),
                maxFatalAndNonFatalSetSize = 4
            )
        }

        // Default to `true` for reports and `false` for everything else.
        val features = json.getJSONObject("features").run {
            FeatureFlags(
                reportsEnabled = optBoolean("collect_reports", true),
                anrEnabled = optBoolean("collect_anrs", false),
                nativeCrashBuildIdsEnabled = optBoolean("collect_build_ids", false),
            )
        }

        // An explicit expires_at wins. Otherwise the default of 3600 s adds 3,600,000 ms to now,
        // and the Long multiply keeps large durations out of Int overflow.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // No expiry given, so derive it from the cache duration in seconds.
            val ttlMillis = cacheDuration * 1000L
            val currentMs = System.currentTimeMillis()
            val expiringTime = currentMs + ttlMillis
         expiringTime
        }

        return AppSettings(
            expiresAtMs = expiresAt,
            sessionSettings = sessionSettings,
            features = features,
            onDemandUploadRatePerMinute = onDemandUploadRatePerMinute,
            onDemandBackoffBase = onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds
        )
    }


}
