/*
 * Typed arguments for the timezone list screen, read from a navigation Bundle under the "timeZone"
 * key that ActionMessagesToTimezoneList writes.
 */
package app.notifications3

import android.os.Bundle
import androidx.navigation.NavArgs

data class TimezoneListFragmentArgs(
    val timeZone: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
            // Set before reading so the bundle unparcels with this class's loader.
            bundle.classLoader = TimezoneListFragmentArgs::class.java.classLoader
            val __timeZone : String?
            if ( bundle.containsKey("timeZone")) {
                __timeZone = bundle.getString("timeZone")
                // A key holding null fails like a missing key, with IllegalArgumentException, so
                // the returned args never hold a null zone.
                if (__timeZone == null) {
                    throw java.lang.IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            return TimezoneListFragmentArgs(__timeZone)
        }
    }
}
