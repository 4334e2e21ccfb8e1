/*
 * Wraps one MessageUI as a BundleFactory so it can be passed as arguments.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

data class OpenFailedMessageOptions(val message: MessageUI) : BundleFactory()
