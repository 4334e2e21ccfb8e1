/*
 * Navigation directions for the previewGoogleClassroom action that carry one assignment in the
 * arguments Bundle under the key "assignment".
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.sanardo.R
import java.io.Serializable

data class PreviewGoogleClassroom(val assignment: AssignmentUI) : NavDirections {
    override val actionId: Int = R.id.previewGoogleClassroom
    override val arguments: Bundle
    get() {
        val bundle = Bundle()
        // The check is made on the AssignmentUI class, not on the instance, so every call takes
        // the same branch. Parcelable is tried before Serializable, and a type with neither makes
        // reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            bundle.putParcelable("assignment", assignment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            bundle.putSerializable("assignment", assignment as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${AssignmentUI::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }
}
