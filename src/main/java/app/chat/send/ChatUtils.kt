package app.chat.send

import android.os.Bundle

/** Helpers of the navigation argument classes. */
object ChatUtils {
    /**
     * Whether [bundle] (named [name] by the caller) holds [key]; the bundle first gets the class
     * loader of [argsClass], so parcelled arguments of the app's own classes can be read from it.
     */
    @JvmStatic
    fun hasBundleKey(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.setClassLoader(argsClass.classLoader)
        return bundle.containsKey(key)
    }
}
