package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

/** What the thread screen shows for the selected message after an action on it (a translation). */
sealed class MessageViewActionHandler {
    /** The action failed: an error with these title and message strings. */
    class ShowError(val titleRes: Int, val messageRes: Int) : MessageViewActionHandler()

    /** The action gave this message (e.g. translated) to show in its place. */
    class ShowMessage(val message: MessageUI) : MessageViewActionHandler()
}
