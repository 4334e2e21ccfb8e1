/*
 * Carries the navigation arguments of a thread details screen, a required message and an optional
 * thread, and rebuilds them from a Bundle with checks on each key. Equality and hashing are by
 * value over both fields, so two instances built from equal bundles compare equal.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class ThreadDetailsFragmentArgs(val item: MessageUI, val thread: ThreadUI?) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThreadDetailsFragmentArgs) {
            return false
        }
        if (item != other.item || thread != other.thread) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = thread?.hashCode() ?: 0
        // A null thread counts as 0, so an item hashing to 2 with no thread gives 62.
        return item.hashCode() * 31 + i
    }

    override fun toString(): String {
        return "MessagesThreadDetailsFragmentArgs(item=" + item + ", thread=" + thread + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadDetailsFragmentArgs {
            // The class loader is set first so that the bundle can unparcel the custom model types
            // read below.
            bundle.classLoader = ThreadDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the declared type, so it gives the same result on every
            // call.
            if (!Parcelable::class.java.isAssignableFrom(MessageUI::class.java) &&
                !Serializable::class.java.isAssignableFrom(MessageUI::class.java)
            ) {
                throw UnsupportedOperationException(
                    MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val messageUI = bundle.get("item") as MessageUI?
                ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            val threadUI: ThreadUI?
            if (bundle.containsKey("thread")) {
                if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                threadUI = bundle.get("thread") as ThreadUI?
            } else {
                threadUI = null
            }
            return ThreadDetailsFragmentArgs(messageUI, threadUI)
        }
    }
}
