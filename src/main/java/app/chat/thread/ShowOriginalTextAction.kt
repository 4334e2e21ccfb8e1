/*
 * Action carrying a message whose original text is to be shown.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

import di.BundleFactory

data class ShowOriginalTextAction(val message: MessageUI) : BundleFactory() {
    override fun toString(): String = "ShowOriginalText(message=$message)"
}
