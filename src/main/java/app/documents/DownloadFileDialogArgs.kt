/*
 * Rebuilds the download dialog's arguments from a navigation Bundle. The Bundle needs a non-null
 * DocumentsFileUI under "file" and may hold an optional "share_file" flag.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.chat.send.ChatUtils
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(val file: DocumentsFileUI, val shareFile: Boolean) : NavArgs {
    companion object {
         @JvmStatic
         fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
             // A missing required key fails at once with IllegalArgumentException.
             if (!ChatUtils.hasBundleKey(bundle, "bundle", DownloadFileDialogArgs::class.java, "file")) {
                 throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
             }
             val file: DocumentsFileUI
             if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) || Serializable::class.java.isAssignableFrom(
                     DocumentsFileUI::class.java
                 )) {
                 // A null stored under the key is rejected too, so file is never null.
                 file = bundle.get("file") as DocumentsFileUI?
                     ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
             } else {
                 throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                         " must implement Parcelable or Serializable or must be an Enum.")
             }
             // containsKey guards the read, so a missing flag defaults to false. For example, a
             // bundle holding only "file" gives shareFile = false.
             val shareFile = if (bundle.containsKey("share_file")) bundle.getBoolean("share_file") else false
             return DownloadFileDialogArgs(file, shareFile)
        }
    }
}
