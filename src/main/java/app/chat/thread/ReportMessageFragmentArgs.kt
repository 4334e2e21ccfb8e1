/*
 * Navigation arguments for the report screen: a required message item and an optional thread.
 * fromBundle reads both keys and checks at runtime that each type is Parcelable or Serializable
 * before it casts the stored value.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored objects can be
            // unparceled into the app's own types.
            bundle.setClassLoader(ReportMessageFragmentArgs::class.java.classLoader)
            val item: MessageUI
            // The item key must be present and non-null; a missing key, a null value or an
            // unsupported type each throw.
            if (bundle.containsKey("item")) {
                item = if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) || Serializable::class.java.isAssignableFrom(
                        MessageUI::class.java
                    )
                ) {
                    bundle.get("item") as MessageUI?
                        ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MessageUI::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }

            val thread: ThreadUI?
            if (bundle.containsKey("thread")) {
                if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) && !Serializable::class.java.isAssignableFrom(
                        ThreadUI::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ThreadUI::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                thread = bundle.get("thread") as ThreadUI?
            } else {
                thread = null
            }

            return ReportMessageFragmentArgs(item, thread)
        }
    }
}
