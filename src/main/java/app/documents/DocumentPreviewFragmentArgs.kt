/*
 * Rebuilds the preview screen's arguments from a navigation Bundle, which must hold a non-null
 * DocumentOptions under the key "document". fromBundle throws rather than returning partial
 * arguments.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.chat.send.ChatUtils
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

data class DocumentPreviewFragmentArgs(val document: DocumentOptions) : NavArgs {
    companion object {
         @JvmStatic
         fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
             // A missing key is rejected before anything is read, because the argument has no
             // default value.
             if (!ChatUtils.hasBundleKey(bundle, "bundle", DocumentPreviewFragmentArgs::class.java, "document")) {
                 throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
             }
             val document: DocumentOptions
             // DocumentOptions is fixed at compile time, so this check has the same outcome on
             // every call; if the type were neither Parcelable nor Serializable, every call would
             // throw UnsupportedOperationException.
             if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) || Serializable::class.java.isAssignableFrom(
                     DocumentOptions::class.java
                 )
             ) {
                 // A null stored under the key is rejected too, so document is never null.
                 document = bundle.get("document") as DocumentOptions?
                     ?: throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
             } else {
                 throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
             }
             return DocumentPreviewFragmentArgs(document)
        }
    }
}
