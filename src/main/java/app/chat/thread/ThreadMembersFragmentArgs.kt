/*
 * Holds the single required thread id passed to the members screen, read from a Bundle and
 * compared by value.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavArgs

class ThreadMembersFragmentArgs(val threadId: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        // Two instances are equal exactly when their thread ids are equal, which matches hashCode.
        return this === other || (other is ThreadMembersFragmentArgs && threadId == other.threadId)
    }

    override fun hashCode(): Int {
        return threadId.hashCode()
    }

    override fun toString(): String {
        return "MessagesThreadMembersFragmentArgs(threadId=" + threadId + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadMembersFragmentArgs {
            bundle.classLoader = ThreadMembersFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null when the key holds a value of another type, so that case
            // fails here too.
            val string = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return ThreadMembersFragmentArgs(string)
        }
    }
}
