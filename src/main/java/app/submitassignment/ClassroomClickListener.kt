/*
 * Routes a click on the assignment preview screen by the clickAction fixed at construction. 0
 * opens the assignment's alternateLink, 1 and 2 reload the attachments, and any other value
 * submits the assignment's submission through the view model.
 */
package app.submitassignment

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.app.submit_assignment.PreviewGoogleClassroomFragment

class ClassroomClickListener(
    private val fragment: PreviewGoogleClassroomFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                // Uri.parse does not check the link, and startActivity throws
                // ActivityNotFoundException if no app handles the VIEW intent.
                fragment.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(fragment.navArgs.assignment.alternateLink)
                    )
                )
            }
            1 -> {
                fragment.refreshAttachments()
            }
            2 -> {
                fragment.refreshAttachments()
            }
            else -> {
                fragment.viewModel.submitAssignment(fragment.navArgs.assignment.submission)
            }
        }
    }
}
