/*
 * Describes the navigation from the messages screen to a single thread. It carries the thread
 * under the "thread" key, which MessagesThreadFragmentArgs.fromBundle reads back.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionMessagesToThread(public val thread: ThreadUI) : NavDirections {
    public override val actionId: Int = R.id.action_messagesFragment_to_messagesThreadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments. No "report_success" key is set, so
            // the destination's reportSuccess falls back to false.
            val result = Bundle()
            // Parcelable is tried before Serializable, and a type that is neither fails here
            // rather than at the destination.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun toString(): String =
        "ActionMessagesFragmentToMessagesThreadFragment(thread=$thread)"
}
