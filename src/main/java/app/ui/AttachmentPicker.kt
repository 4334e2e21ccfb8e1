package app.ui

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the picker (a GetContent launcher) for an attachment being downloaded: for the
 * attachment's mime type, else the type its url's extension gives (the url encoded first, so a
 * name with spaces still yields its extension), else any type.
 */
fun encodeAndLaunch(launcher: ActivityResultLauncher<String>, url: String, mimeType: String) {
    val type = mimeType.ifEmpty {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.encode(url, ":/?#"))) ?: "*/*"
    }
    launcher.launch(type)
}
