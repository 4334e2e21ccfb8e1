/*
 * Reads the required assignmentId argument from a Bundle, such as the one ViewAssignmentDirections
 * builds.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(
	val assignmentId: String
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
			// The class loader is set before reading, so bundled values are loaded with this
			// class's loader.
			bundle.classLoader = ViewAssignmentFragmentArgs::class.java.classLoader
			// A missing key and a key holding null both throw IllegalArgumentException, so the
			// returned id is never null.
			val __assignmentId : String?
			if (bundle.containsKey("assignmentId")) {
				__assignmentId = bundle.getString("assignmentId")
				if (__assignmentId == null) {
					throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
			}
			return ViewAssignmentFragmentArgs(__assignmentId)
		}
	}
}
