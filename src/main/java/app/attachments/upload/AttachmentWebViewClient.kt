/*
 * Adds fragment-specific behaviour to a WebView, with kind deciding which fragment type is
 * expected. Kind 0 expects an AttachmentViewerFragment and hides its progress bar once loading
 * ends or fails; kind 1 expects a NewsDetailsDialogFragment and sends link taps to in-app
 * navigation. Any other kind, and any callback a kind does not handle, falls back to the default
 * WebViewClient behaviour. A fragment of the wrong type throws ClassCastException at the cast.
 */
package app.attachments.upload

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.attachments.ui2.AttachmentViewBinding
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sanardo.R
import com.bumptech.glide.e_2
import filters.FilterItemFactory
import androidx.navigation.fragment.NavHostFragment

class AttachmentWebViewClient(
    val kind: Int,
    val fragment: Fragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {

        when (this.kind) {
            0 -> {
                super.onPageFinished(view, url)
                with(this.fragment as AttachmentViewerFragment) {
                    val binding = binding as AttachmentViewBinding
                    binding.progressBar.visibility = View.GONE
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (this.kind) {
            0 -> {
                // This overload also fires for failed subresources such as images, so the bar can
                // disappear while the main page is still loading.
                super.onReceivedError(view, request, error)
                with(this.fragment as AttachmentViewerFragment) {
                    val binding = binding as AttachmentViewBinding
                    binding.progressBar.visibility =
                        View.GONE
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String
    ): Boolean {
        return when (this.kind) {
            // Kind 1 opens the URL in the web view navigation graph, with an empty second argument
            // to webViewArgs, and returns true so this WebView does not load the URL itself.
            1 -> {
                val navController = NavHostFragment.findNavController(
                    this.fragment as NewsDetailsDialogFragment
                )
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    FilterItemFactory.webViewArgs(
                        url,
                        ""
                    ),
                    null,
                    null
                )
                true
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
