/*
 * Carries the one required threadId navigation argument: fromBundle builds it from a Bundle, and
 * equality, hashing and text use that value alone.
 */
package app.chat.attachments

import android.os.Bundle
import androidx.navigation.NavArgs
import app.chat.send.ChatUtils.hasBundleKey

class MessagesThreadAttachmentsFragmentArgs(val threadId: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesThreadAttachmentsFragmentArgs) return false
        return threadId == other.threadId
    }

    override fun hashCode(): Int = threadId.hashCode()

    override fun toString(): String = "MessagesThreadAttachmentsFragmentArgs(threadId=$threadId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            // A missing key fails here, before any read, with its own message, separate from the
            // null case below.
            if (!hasBundleKey(bundle, "bundle", MessagesThreadAttachmentsFragmentArgs::class.java, "threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            // A key stored with a null value passes the check above but is rejected here, because
            // threadId is non-null.
            val threadId: String = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }
}
