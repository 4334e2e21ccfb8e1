/*
 * Runs one of several row actions chosen by an integer code. Code 0 and any unknown code open
 * message options, 1 starts assignment submission, and 2 toggles the flagged state.
 */
package app.chat.adapters

import android.view.View
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import app.chat.thread.SubmitAssignmentAction

class MessageClickListener(
    private val adapter: MessagesAdapter,
    private val message: MessageUI,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> adapter.onMessageOptionsClicked.invoke(message)
            1 -> {
                // Requires the message's association to be an AssignmentUI; otherwise the cast
                // throws.
                val assignmentId = (message.associationUI as AssociationUI.AssignmentUI).id
                adapter.viewModel.animateContent(SubmitAssignmentAction(assignmentId))
            }
            2 -> adapter.viewModel.toggleFlaggedMessage(message)
            else -> adapter.onMessageOptionsClicked.invoke(message)
        }
    }
}
