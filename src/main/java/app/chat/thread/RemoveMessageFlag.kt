/*
 * Holds one MessageUI as BundleFactory data, with equality based on that message.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

data class RemoveMessageFlag(val message: MessageUI) : BundleFactory()
