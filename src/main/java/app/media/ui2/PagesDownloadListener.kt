package app.media.ui2

import android.webkit.DownloadListener
import com.branelor.media.pages.ui.PagesFragment

/**
 * Handles downloads started inside the pages web view. The download url is what gets shown in the
 * viewer.
 */
class PagesDownloadListener(val fragment: PagesFragment, val content: String): DownloadListener{
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Documents of these types are shown through the Google Docs viewer
        when(mimeType) {
            "text/csv",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/pdf" -> {
                // Loads the download url passed in; any other
                // mime type, or a null one, is ignored.
                fragment.binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
            }
        }
    }
}
