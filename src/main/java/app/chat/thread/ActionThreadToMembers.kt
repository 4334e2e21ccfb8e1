/*
 * Describes the navigation from the messages thread screen to its members screen. Only the
 * thread's id is passed, as the string argument "threadId", and the Bundle is rebuilt on each
 * read.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

public data class ActionThreadToMembers(public val threadId: String) : NavDirections {
    public override val actionId: Int =
            R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    public override fun toString(): String =
        "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=$threadId)"
}
