/*
 * Navigation directions from the behavior fragment to the messages thread fragment, carrying one
 * ThreadUI under the "thread" key. The arguments Bundle is rebuilt on every read, and the storage
 * method depends on which interface the ThreadUI class implements.
 */
package app.behavior.notes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionToMessagesThread(private val thread: ThreadUI) : NavDirections {

    /**
     * @return the resource ID of the next action
     */
    override val actionId: Int = R.id.action_behaviorFragment_to_messagesThreadFragment

    /**
     * @return this action's arguments as an immutable [Bundle]
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the instance, so every read takes
            // the same branch. Parcelable is preferred if ThreadUI implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", thread as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String =
        "ActionBehaviorFragmentToMessagesThreadFragment(thread=$thread)"
}
