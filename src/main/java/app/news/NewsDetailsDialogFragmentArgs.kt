/*
 * Rebuilds the typed newsArticle argument from a navigation Bundle. fromBundle requires the key to
 * be present, requires NewsUI to be Parcelable or Serializable, and requires a non-null stored
 * value. A missing key or a null value throws IllegalArgumentException, and an unsupported type
 * throws UnsupportedOperationException.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import app.chat.send.ChatUtils

data class NewsDetailsDialogFragmentArgs(
    val newsArticle: NewsUI
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
            // If the key is absent, control falls to the "missing" IllegalArgumentException at the
            // end.
            if (ChatUtils.hasBundleKey(bundle, "bundle", NewsDetailsDialogFragmentArgs::class.java, "newsArticle")) {
                if (!Parcelable::class.java.isAssignableFrom(NewsUI::class.java) && !java.io.Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                    throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored value of another type throws ClassCastException here.
                    val newsUI = bundle.get("newsArticle") as NewsUI?
                    if (newsUI == null) {
                        throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
                    } else {
                        return NewsDetailsDialogFragmentArgs(newsUI)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
