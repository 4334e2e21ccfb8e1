/*
 * Describes the navigation from the message thread screen to its attachments screen. Only the
 * thread's id is passed, as the string argument "threadId", and the Bundle is rebuilt on each
 * read.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class ActionThreadToAttachments(public val threadId: String) : NavDirections {
    public override val actionId: Int =
            R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    public override fun toString(): String =
        "ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=$threadId)"
}
