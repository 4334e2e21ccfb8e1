/*
 * Binds an attachment viewer screen to its view model: a toolbar title, a web view showing the
 * current attachment, and previous and next floating buttons. Changes are recorded as bits in
 * dirtyFlags by invalidateAll, set(viewModel) and the three LiveData observers routed through
 * onFieldChange, and requestRebind leads to executeBindings. executeBindings takes and clears the
 * mask under the object lock, then updates only the views whose bits are set. Observers are
 * registered inside executeBindings, so LiveData changes are only seen after the first bind.
 * Button clicks return through ActionClickListener to onClick, which forwards them to the view
 * model.
 */
package app.attachments.ui2

import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import app.binding.callbacks.ActionClickListener
import app.binding.listener.ClickCallback
import app.chat.models.AttachmentUI
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.sanardo.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The bindings array has six slots: slot 0 is the root, slot 3 the second button, and slots 1, 2,
 * 4 and 5 are cast and passed up as toolbar, web view, button and progress bar.
 */
class AttachmentViewBinding2 private constructor(
    view: View,
    bindings: Array<Any?>
) : AttachmentViewBinding(
    null,
    view,
    bindings[4] as FloatingActionButton,
    bindings[5] as ProgressBar,
    bindings[1] as MaterialToolbar,
    bindings[2] as WebView
), ClickCallback {
    companion object {
        /**
         * Tells mapBindings to place the view with id progressBar in slot 5, which the constructor
         * then casts to ProgressBar.
         */
        @JvmField
        val progressBarIdMap = SparseIntArray()

        init {
            progressBarIdMap.put(R.id.progressBar, 5)
        }
    }

    /**
     * Public entry point: maps the inflated view tree into six slots before the private
     * constructor casts them.
     */
    constructor(view: View) : this(
        view, ViewDataBinding.mapBindings(null, view, 6, null, progressBarIdMap)
    )

    // bits: 1 attachment, 2 hasPrevious, 4 hasNext, 16 viewModel, 32 invalidate all
    var dirtyFlags: Long = -1L
    /**
     * The previous button, which is not held by the base class.
     */
    val fab2: FloatingActionButton
    /**
     * Ids 1 and 2 are the sourceId values that onClick receives: fabClickListener is set on fab2
     * and secondaryClickListener on fab.
     */
    val fabClickListener: ActionClickListener
    val secondaryClickListener: ActionClickListener

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        fab2 = bindings[3] as FloatingActionButton
        this.fab2.setTag(null)
        fab.setTag(null)
        toolbar.setTag(null)
        webView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        fabClickListener = ActionClickListener(1, 4, this)
        secondaryClickListener = ActionClickListener(2, 4, this)
        // Sets bit 32, so the first executeBindings refreshes everything, including the click
        // listeners, which are only set on that bit.
        invalidateAll()
    }

    override fun invalidateAll() {
        // Each read and write of dirtyFlags happens under synchronized(this), because observer
        // callbacks and executeBindings may run at different times.
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is the current attachment
     * (bit 1), 1 is hasPrevious (bit 2) and 2 is hasNext (bit 4). Only fieldId 0 marks a change;
     * any other combination returns false.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                return onChangeFieldOne(fieldId)
            }
            2 -> {
                return onChangeFieldTwo(fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * True while any bit is set, including the initial -1 and the 32 left by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Bit 16 is part of the masks 0x39, 0x32 and 0x34, so a new view model makes all three
     * LiveData sections re-read and re-register their observers.
     */
    override fun set(viewModel: AttachmentViewViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Observer for slot 2, hasNext: with fieldId 0 it sets bit 4 and reports a change.
     */
    fun onChangeFieldTwo(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        return true
    }

    /**
     * Observer for slot 1, hasPrevious: with fieldId 0 it sets bit 2 and reports a change.
     */
    fun onChangeFieldOne(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        return true
    }

    override fun executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // bind sets fresh bits for the next pass.
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val webClient = webViewClient
        val model = viewModel
        // 0x39 keeps bits 1, 8, 16 and 32: the attachment changed, the view model was replaced, or
        // everything was invalidated.
        val attachmentDirty = dirty and 0x39L
        var hasNext: Boolean? = null
        var attachment: AttachmentUI? = null
        var description: String? = null
        var title: String? = null
        var hasPrevious: Boolean? = null
        // 0x3f covers bits 1 through 32, so any pending change enters this block.
        if (dirty and 0x3fL != 0L) {
            if (attachmentDirty != 0L) {
                val currentAttachment = model?.currentAttachmentLive
                updateLiveDataRegistration(0, currentAttachment)
                // attachment stays null when there is no model or no value, and then title and
                // description stay null as well.
                attachment = currentAttachment?.value as AttachmentUI?
                if (dirty and 0x31L != 0L && attachment != null) {
                    description = attachment.mimeType
                    title = attachment.fileName
                }
            }
            if (dirty and 0x32L != 0L) {
                val previousLive = model?.hasPrevious
                updateLiveDataRegistration(1, previousLive)
                hasPrevious = previousLive?.value as Boolean?
            }
            if (dirty and 0x34L != 0L) {
                val nextLive = model?.hasNext
                updateLiveDataRegistration(2, nextLive)
                hasNext = nextLive?.value as Boolean?
            }
        }
        // Example: when only hasNext changes, dirty is 4. 4 and 0x32 is 0, so fab2 is left alone.
        // 4 and 0x34 is non-zero, so fab's visibility is updated. 4 and 0x39 is 0, so the web view
        // is not reloaded.
        if (dirty and 0x32L != 0L) {
            BindingAdapters.setVisible(fab2, hasPrevious)
        }
        // Click listeners are set only on a full invalidation (bit 32), which init triggers once.
        if (dirty and 0x20L != 0L) {
            fab2.setOnClickListener(fabClickListener)
            fab.setOnClickListener(secondaryClickListener)
        }
        if (dirty and 0x34L != 0L) {
            BindingAdapters.setVisible(fab, hasNext)
        }
        // The toolbar shows the file name and the web view's content description is the mime type;
        // both become null when there is no attachment.
        if (dirty and 0x31L != 0L) {
            toolbar.title = title
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                webView.contentDescription = description
            }
        }
        // The web view is configured and loaded only when the attachment bits are dirty and an
        // attachment exists; a null attachment leaves the previous page in place.
        if (attachmentDirty != 0L) {
            if (attachment != null) {
                webView.webChromeClient = WebChromeClient()
                webView.setWebViewClient(webClient)
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                webView.settings.mediaPlaybackRequiresUserGesture = false
                // The ordinal of the attachment's fileType enum chooses how the url is loaded.
                val ordinal = attachment.fileType.ordinal
                val url = attachment.url
                // types 0-4 open in the Google Docs viewer, type 5 is shown as an embedded image
                when (ordinal) {
                    // The url is percent-encoded before it is appended to the viewer query string.
                    0, 1, 2, 3, 4 -> {
                        webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + Uri.encode(url))
                    }
                    5 -> {
                        // The url is HTML-escaped before it is placed in the img src attribute,
                        // and the page is loaded as text/html data, not by url.
                        webView.loadData(
                            "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" +
                                TextUtils.htmlEncode(url.toString()) + "\" class=\"center\"></body></html>",
                            "text/html",
                            "utf-8"
                        )
                    }
                    else -> {
                        // Any other type loads the url directly, or an empty string when the url
                        // is null.
                        webView.loadUrl(url ?: "")
                    }
                }
            }
        }
    }

    /**
     * No variable ids are handled, so this returns false for each one.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /** Source 1 is the previous button (fab2), source 2 the next one (fab). */
    override fun onClick(sourceId: Int) {
        // Other source ids are ignored, and a null view model makes both calls do nothing.
        when (sourceId) {
            1 -> viewModel?.showPrevious()
            2 -> viewModel?.showNext()
        }
    }
}
