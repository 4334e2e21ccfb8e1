/*
 * Rebuilds the messages thread screen's arguments from a navigation Bundle. It reads an optional
 * thread under "thread" and a flag under "report_success", which is the key ActionMessagesToThread
 * leaves unset.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false,
) : NavArgs {
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
            // The class loader is set first so the Bundle can unmarshal the app's ThreadUI class.
            bundle.setClassLoader(MessagesThreadFragmentArgs::class.java.classLoader)
            val __thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    // The value is fetched untyped and then cast. A stored null gives a null
                    // thread, and a value of another type throws ClassCastException.
                    __thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __thread = null
            }
            // Note that the key is "report_success" rather than the property name. When the key is
            // absent, the flag is false.
            return MessagesThreadFragmentArgs(__thread, if (bundle.containsKey("report_success")) bundle.getBoolean("report_success") else false)
        }
    }
}
