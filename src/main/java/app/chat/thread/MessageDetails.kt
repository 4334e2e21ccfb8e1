/*
 * Action carrying one MessageUI, sent on clicks on status-2 messages.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

data class MessageDetails(
    val message: MessageUI
) : BundleFactory()
