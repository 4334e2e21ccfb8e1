package app.ui

import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the document creation for an attachment being downloaded, named as its url ends: of the
 * attachment's mime type, else the type its url's extension gives (the url encoded first, so a
 * name with spaces still yields its name and extension), else any type.
 */
fun encodeAndLaunch(launcher: ActivityResultLauncher<Intent>, url: String, mimeType: String) {
    val encoded = Uri.encode(url, ":/?#")
    val type = mimeType.ifEmpty {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(encoded)) ?: "*/*"
    }
    launcher.launchCreateDocument(Uri.parse(encoded).lastPathSegment.orEmpty(), type)
}
