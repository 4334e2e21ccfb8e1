/*
 * Both click listeners call the fragment's resetAttachments on every tap, whichever view was
 * clicked.
 */
package app.submitassignment

import android.view.View
import com.branelor.app.submit_assignment.ViewAssignmentFragment

class AttachmentClickListener(private val fragment: ViewAssignmentFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.resetAttachments()
    }
}

class NavigationClickListener(private val fragment: ViewAssignmentFragment): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.resetAttachments()
    }
}
