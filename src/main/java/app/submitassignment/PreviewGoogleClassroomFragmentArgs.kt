/*
 * Holds the one required navigation argument, an AssignmentUI, and rebuilds it from a Bundle.
 * fromBundle sets the class loader first, checks that AssignmentUI is Parcelable or Serializable,
 * then reads the value. It throws IllegalArgumentException when the key is missing or holds null.
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.submit_assignment.AssignmentUI
import java.io.Serializable

data class PreviewGoogleClassroomFragmentArgs(
    val assignment: AssignmentUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // Without this loader, reading the app's own Parcelable type back out of the bundle
            // can fail to find its class.
            bundle.setClassLoader(PreviewGoogleClassroomFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("assignment")) {
                // This checks the type, not the value, so when AssignmentUI implements neither
                // interface every call with the key present throws.
                if (!Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java) && !Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
                    throw UnsupportedOperationException(
                        AssignmentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return PreviewGoogleClassroomFragmentArgs(
                    bundle.get("assignment") as AssignmentUI?
                        ?: throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
                )
            }
            throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
        }
    }
}
