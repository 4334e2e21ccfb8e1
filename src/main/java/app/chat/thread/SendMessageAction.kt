/*
 * Action carrying the text to send, with a short readable toString.
 */
package app.chat.thread

import di.BundleFactory

data class SendMessageAction(val message: String) : BundleFactory() {
    override fun toString(): String = "SendMessage(message=$message)"
}
