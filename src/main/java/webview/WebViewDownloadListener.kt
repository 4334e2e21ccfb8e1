/*
 * Turns a WebView download into a DownloadManager request saved in the public Downloads directory,
 * then navigates the fragment back. The file name is guessed from the URL, the content disposition
 * and the MIME type.
 */
package webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.branelor.core_ui.webview.WebViewFragment
import androidx.navigation.fragment.findNavController

class WebViewDownloadListener(val fragment: WebViewFragment) :
    DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // URLUtil.isNetworkUrl is false for null and for non-http(s) URLs, which are ignored and
        // leave the page in place.
        if (!URLUtil.isNetworkUrl(url)) return
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            // The system notification shows while downloading and stays after completion.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val title = URLUtil.guessFileName(url, contentDisposition, mimetype)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        }

        val dm = fragment.requireActivity()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        fragment.findNavController().navigateUp()
    }
}
