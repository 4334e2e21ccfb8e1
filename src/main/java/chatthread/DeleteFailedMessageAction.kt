package chatthread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

/** Asks the thread screen to drop a message that failed to send. */
data class DeleteFailedMessageAction(val message: MessageUI) : BundleFactory()
