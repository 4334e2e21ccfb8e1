/*
 * Holds the staff member sheet's two navigation arguments and rebuilds them from a Bundle, where
 * both keys must be present.
 */
package staffdetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.media.staff.ui.model.StaffMemberUI

/** The staff member sheet's arguments (staffMember, position), as the staff graph's action puts them. */
data class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI?,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // Sets the class loader so the serialized staff member can be read back from the
            // bundle.
            bundle.setClassLoader(StaffDetailBottomSheetArgs::class.java.classLoader)
            // A missing key throws IllegalArgumentException because neither argument has a
            // default, but a key that is present and holds null still gives a null staffMember.
            if (!bundle.containsKey("staffMember")) {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            // The String overload of getSerializable is deprecated on newer Android versions but
            // still reads the value.
            @Suppress("DEPRECATION")
            return StaffDetailBottomSheetArgs(bundle.getSerializable("staffMember") as StaffMemberUI?, bundle.getInt("position"))
        }
    }
}
