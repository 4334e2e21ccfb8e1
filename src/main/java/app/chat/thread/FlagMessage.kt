/*
 * Wraps one MessageUI as a BundleFactory; toString, equals and hashCode are written out by hand
 * and depend only on the wrapped message, so two instances holding equal messages are equal.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import di.BundleFactory

data class FlagMessage(val message: MessageUI) : BundleFactory() {
    override fun toString(): String {
        return "FlagMessage(message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagMessage) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }
}
