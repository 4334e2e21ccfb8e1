/*
 * Reads the messages list screen's optional chat thread id back out of a navigation Bundle.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesListFragmentArgs(
    val chatThreadId: String? = null,
) : NavArgs {
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
            // The class loader is set before any read. A missing "chatThreadId" key and a stored
            // null both give a null id.
            bundle.setClassLoader(MessagesListFragmentArgs::class.java.classLoader)
            val __chatThreadId : String?
            if (bundle.containsKey("chatThreadId")) {
                __chatThreadId = bundle.getString("chatThreadId")
            } else {
                __chatThreadId = null
            }
            return MessagesListFragmentArgs(__chatThreadId)
        }
    }
}
