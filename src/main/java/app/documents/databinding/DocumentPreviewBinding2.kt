/*
 * Shows a document preview in a WebView, with the toolbar titled by the document name.
 * executeBindings reads URL, MIME type and name from documentOptions. It loads the URL one of four
 * ways by resolved file type: directly, inside a small HTML page with an image, audio or video
 * element, or through an online document viewer. The view model's viewStateLive is observed, so
 * its loading flag toggles the wait progress view. Dirty bits in mDirtyFlags, guarded by the
 * instance lock, decide which steps run on each pass. setWebViewClient stores the client that the
 * load step needs.
 */
package app.documents.databinding

import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData as w0_2
import adapters.BindingAdapters
import com.branelor.core_ui.ViewState
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sanardo.R
import com.google.android.material.appbar.MaterialToolbar
import app.core.Resource
import app.download.FileTypeResolver

/**
 * Slot 0 is the root; slots 1–6 go to the superclass, with slots 4–6 found through sViewsWithIds.
 */
class DocumentPreviewBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DocumentPreviewBinding(bindingComponent, root, bindings[5] as ProgressBar/* progressBar */, bindings[3] as WaitProgress/* progress */, bindings[1] as MaterialToolbar/* toolbar */, bindings[4] as VideoView/* videoView */, bindings[2] as WebView/* webView */, bindings[6] as LinearLayout/* webview_error */) {
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.waitProgress.setTag(null)
        this.toolbar.setTag(null)
        this.webView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * 7 is the bindings array size.
     */
    constructor(root: View) : this(null, root, ViewDataBinding.mapBindings(null as DataBindingComponent?, root, 7, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the viewStateLive registration made in executeBindings, can mark the
     * flags.
     */
    override fun onFieldChange(localFieldId: Int, other: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelViewStateLive(other as w0_2<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Field id 0 means the LiveData value changed. Bit 0x1 re-runs the loading block on the next
     * pass.
     */
    private fun onChangeViewModelViewStateLive(viewStateLive: w0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 brings the web view block back into the next pass, which reconfigures the view and
     * reloads the URL.
     */
    override fun setWebViewClient(webViewClient: WebViewClient?) {
        this.webViewClient = webViewClient
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(48)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so changes during a pass trigger another pass.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val webClient: WebViewClient? = this.webViewClient
        val options: DocumentOptions? = this.documentOptions
        val viewModel: DocumentPreviewViewModel? = this.viewModel
        var url: String? = null
        var mimeType: String? = null
        var name: String? = null
        // Mask 0x16 covers 0x2 (client), 0x4 and 0x10 (invalidateAll). A null options object
        // leaves url, mimeType and name null.
        if ((dirtyFlags and 0x16L) != 0L && options != null) {
            url = options.url
            mimeType = options.mimeType
            name = options.name
        }
        var loading = false
        // Mask 0x19 covers 0x1 (LiveData change), 0x8 and 0x10. A missing LiveData, resource or
        // view state yields false and hides the progress view.
        if ((dirtyFlags and 0x19L) != 0L) {
            val viewStateLive = viewModel?.viewStateLive
            updateLiveDataRegistration(0, viewStateLive)
            val resource = viewStateLive?.value as Resource<*>?
            val viewState = resource?.data as ViewState?
            loading = viewState?.isLoading ?: false
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            BindingAdapters.setVisible(this.waitProgress, loading)
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            toolbar.setTitle(name)
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            val webView = this.webView
            // A null URL leaves the web view untouched, so earlier content stays. With a URL, a
            // client must already be set, since the !! throws on null.
            if (url != null) {
                webView.setWebChromeClient(WebChromeClient())
                webView.setWebViewClient(webClient!!)
                webView.settings.setJavaScriptEnabled(true)
                webView.settings.setSupportZoom(true)
                webView.settings.setBuiltInZoomControls(true)
                webView.settings.setDomStorageEnabled(true)
                webView.settings.setMediaPlaybackRequiresUserGesture(false)
                webView.settings.setPluginState(WebSettings.PluginState.ON)
                // 0 and 10 are opened directly, 6 as an image, 7 as audio, 8 as video, the rest in the document viewer
                when (FileTypeResolver.resolve(mimeType).ordinal) {
                    // Direct ordinals load the URL unchanged. Any ordinal not listed goes to the
                    // online viewer with the URL encoded by Uri.encode: a space becomes %20 and &
                    // becomes %26, so the URL stays one query parameter.
                    0, 10 -> webView.loadUrl(url)
                    // Every value spliced into these pages goes through escapeHtml, so a quote in
                    // a URL becomes &quot; and cannot end the src attribute early.
                    6 -> webView.loadData(
                        "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" +
                            escapeHtml(url) + "\" class=\"center\"></body></html>",
                        "text/html", "utf-8"
                    )
                    // Example: mimeType "audio/mpeg" loses its prefix and yields
                    // type="audio/mpeg". A type without that prefix is kept whole, and a null one
                    // is joined in as the text null.
                    7 -> webView.loadData(
                        "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <audio controls preload=\"none\">\n  <source src=\"" +
                            escapeHtml(url) + "\" type=\"audio/" +
                            escapeHtml(if (mimeType != null) mimeType.removePrefix("audio/") else null) +
                            "\">\n</audio></body></html>",
                        "text/html", "utf-8"
                    )
                    // Same prefix handling with "video/". The escaped document name becomes the
                    // video element's id.
                    8 -> webView.loadData(
                        "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <video id=\"" +
                            escapeHtml(name) + "\" preload=\"meta\" controls=\"\" playsinline=\"\"><source type=\"video/" +
                            escapeHtml(if (mimeType != null) mimeType.removePrefix("video/") else null) +
                            "\" src=\"" + escapeHtml(url) + "\"></video></body></html>",
                        "text/html", "utf-8"
                    )
                    else -> webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + Uri.encode(url) + "&embedded=true")
                }
            }
        }
    }

    /**
     * Null passes through as null; otherwise TextUtils.htmlEncode replaces <, >, &, quote and
     * apostrophe with entities.
     */
    private fun escapeHtml(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val viewsWithIds: SparseIntArray? = SparseIntArray()
            // Views without binding expressions, mapped to slots 4–6 of the bindings array.
            viewsWithIds!!.put(R.id.videoView, 4)
            viewsWithIds.put(R.id.progressBar, 5)
            viewsWithIds.put(R.id.webview_error, 6)
            sViewsWithIds = viewsWithIds
        }
    }
}
