/*
 * Describes the navigation action to the submission history screen. It packs the two arguments
 * under the keys "submission" and "assignmentDueDate", the same keys
 * SubmissionHistoryFragmentArgs.fromBundle reads back.
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ViewSubmissionHistory(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavDirections {
    override val actionId: Int = R.id.viewSubmissionHistory

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is tried before Serializable. A new Bundle is built on every read of
            // arguments, and a SubmissionUI that is neither type throws here.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                putParcelable("submission", submission as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                putSerializable("submission", submission as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putString("assignmentDueDate", assignmentDueDate)
        }
}
