/*
 * Navigation directions from the report screen back to the messages thread. They pack the optional
 * thread and a fixed report-success flag into the argument bundle.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionReportMessageToMessagesThread(
    val thread: ThreadUI?
) : NavDirections {
    /**
     * This is always true and is not a constructor parameter, so the data class's generated equals
     * ignores it.
     */
    val reportSuccess: Boolean = true

    override val actionId: Int
        get() = R.id.action_report_message_fragment_to_messagesThreadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The thread is stored as Parcelable if ThreadUI implements it, else as Serializable;
            // if ThreadUI implements neither, the thread key is left out.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", thread as Serializable?)
            }
            result.putBoolean("report_success", reportSuccess)
            return result
        }

    override fun hashCode(): Int {
        return (thread?.hashCode() ?: 0) * 31 + (if (reportSuccess) 1 else 0)
    }

    override fun toString(): String {
        return "ActionReportMessageFragmentToMessagesThreadFragment(thread=$thread, reportSuccess=$reportSuccess)"
    }
}
