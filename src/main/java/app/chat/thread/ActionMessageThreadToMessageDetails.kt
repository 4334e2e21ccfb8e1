/*
 * Describes the navigation from the message thread screen to message details. It packs the chosen
 * message, and optionally its thread, into a Bundle under the keys "item" and "thread", which the
 * destination reads by name.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionMessageThreadToMessageDetails(
    public val item: MessageUI,
    public val thread: ThreadUI? = null
) : NavDirections {
    public override val actionId: Int = R.id.action_message_thread_fragment_to_messageDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class, not on the instance. Parcelable is tried first, so a
            // type that implements both interfaces is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike item, thread has no error branch: if ThreadUI is neither type, the "thread"
            // key is left out. A null thread is stored as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }

    public override fun toString(): String =
        "ActionMessageThreadFragmentToMessageDetailsFragment(item=$item, thread=$thread)"
}
