package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

/** A tap on the status of a message that is already seen (status 2): it is reported to the thread's view model as seen. */
data class MessageSeenAction(val message: MessageUI) : BundleFactory()
