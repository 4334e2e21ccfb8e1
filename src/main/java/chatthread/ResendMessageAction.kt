package chatthread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

/** Asks the thread screen to send a failed message again. */
data class ResendMessageAction(val message: MessageUI) : BundleFactory()
