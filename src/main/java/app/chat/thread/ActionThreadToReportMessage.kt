/*
 * Describes the navigation from the messages thread screen to the report message screen. It packs
 * the reported message, and optionally its thread, into a Bundle under the keys "item" and
 * "thread".
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionThreadToReportMessage(
    public val item: MessageUI,
    public val thread: ThreadUI? = null
) : NavDirections {
    public override val actionId: Int =
            R.id.action_messages_thread_fragment_to_reportMessageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class, not the instance, and Parcelable takes priority over
            // Serializable. If MessageUI is neither, building the arguments throws before
            // navigation can use them.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null thread is stored as a null value. If ThreadUI is neither type, the key is
            // skipped instead of throwing.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }

    public override fun toString(): String =
        "ActionMessagesThreadFragmentToReportMessageFragment(item=$item, thread=$thread)"
}
