/*
 * Ties the preview WebView's page events to the hosting fragment's layout. The progress bar is
 * hidden both when loading finishes and when it fails. On failure, the WebView is hidden and an
 * error snackbar and the container view are shown. The document's MIME type comes from the
 * fragment's arguments, and the fragment's binding is updated from the binding passed in.
 */
package app.documents

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.documents.databinding.DocumentPreviewBinding
import filetypes.DocumentFileType
import app.ui.AppUtils
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.sanardo.R

class DocumentPreviewWebClient(
    private val mFragment: DocumentPreviewFragment,
    private val mBinding: DocumentPreviewBinding
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        mFragment.binding.progressBar.visibility = View.GONE

        // A null MIME type falls back to the UNDEFINED type's string, so matching always gets a
        // non-null value.
        val type = mFragment.args.document.mimeType ?: DocumentFileType.UNDEFINED.toString()

        // A true result for the page's content height makes a PDF page reload; a false result
        // leaves the page as it is.
        when (com.bumptech.glide.d_2.B(view?.contentHeight)) {
            true -> {
                if (DocumentFileType.PDF.matches(type)) {
                    if (DocumentFileType.PDF.matches(type)) {
                        view?.reload()
                    } else {
                        AppUtils.showErrorSnackbarRes(mFragment.binding.root, R.string.error_broken_link)
                        mFragment.binding.container.visibility = View.VISIBLE
                    }
                }
            }
            false -> Unit
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The WebView is hidden so the container can take its place.
        view?.visibility = View.GONE
        mFragment.binding.viewModel = mBinding.viewModel
        mFragment.binding.progressBar.visibility = View.GONE
        AppUtils.showErrorSnackbarRes(mFragment.binding.root, R.string.error_broken_link)
        mFragment.binding.container.visibility = View.VISIBLE
    }

}
