/*
 * Holds the two navigation arguments of the submission history screen and rebuilds them from a
 * Bundle. fromBundle reads the keys "submission" and "assignmentDueDate". Both are required and
 * non-null, so any problem throws instead of returning partial arguments.
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.submit_assignment.SubmissionUI
import java.io.Serializable

data class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // The class loader is set before any read so that a Parcelable submission can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(SubmissionHistoryFragmentArgs::class.java.classLoader)
            val __submission : SubmissionUI?
            if (bundle.containsKey("submission")) {
                // The check runs on the class itself, not the stored value. If SubmissionUI is
                // neither Parcelable nor Serializable, every bundle holding the key fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    __submission = bundle.get("submission") as SubmissionUI?
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"submission\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __assignmentDueDate : String?
            if (bundle.containsKey("assignmentDueDate")) {
                __assignmentDueDate = bundle.getString("assignmentDueDate")
                if (__assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Reached only when both keys held non-null values of the expected types.
            return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate)
        }
    }
}
