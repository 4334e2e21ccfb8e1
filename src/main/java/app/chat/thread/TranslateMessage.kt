/*
 * An action carrying a message to translate. Its identity is reduced to the message id, so two
 * instances for the same id compare equal and hash alike whatever their other fields.
 */
package app.chat.thread

import di.BundleFactory as AppAction
import com.branelor.chat.ui.models.MessageUI

class TranslateMessage(val message: MessageUI) : AppAction() {

    /** The translated message's id. */
    val id: String get() = message.id

    override fun toString(): String {
        return "TranslateMessage(id=" + id + ")"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Instances are equal when they are the same reference or both TranslateMessage with the same
     * id.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is TranslateMessage) {
                return false
            }
            if (id != other.id) {
                return false
            }
        }
        return true
    }
}
