/*
 * Binds one document row. setDocument and setViewModel store their value, set dirty bit 0x1 or
 * 0x2, notify the property change and request a rebind. executeBindings then recomputes only what
 * the set bits touch, and invalidateAll's bit 0x4 forces every block to run. The row shows an icon
 * chosen by file extension, a size hidden for links, the name, an action button hidden for
 * extensions starting with "htm", and a divider shown only for child files in a parent folder.
 */
package app.documents.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.documents.FileTypeIcons
import filetypes.DocumentFileType
import java.util.Locale
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Slot 0 is the root layout; slots 1–5 are handed to the superclass.
 */
class DocumentItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DocumentFileBinding(bindingComponent, root, bindings[3] as MaterialButton/* actionButton */, bindings[2] as AppCompatImageView/* icon */, bindings[4] as MaterialTextView/* titleView */, bindings[5] as MaterialTextView/* subtitleView */, bindings[1] as View/* divider */) {
    /**
     * Starts at -1, so everything is dirty, until init's invalidateAll replaces it with 0x4.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        this.actionButton.setTag(null)
        this.icon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.divider.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * 6 slots with no map of untagged ids, so every view is found by its tag.
     */
    constructor(root: View) : this(null, root, ViewDataBinding.mapBindings(null, root, 6, null, null))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setViewModel(viewModel: DocumentsListViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun setDocument(documentFile: DocumentFile?) {
        this.document = documentFile
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val document: DocumentFile? = this.document
        val viewModel: DocumentsListViewModel? = this.viewModel
        var showDivider = false
        var fileExtension: String? = null
        var childFile = false
        var showActionButton = false
        var showFileSize = false
        var name: String? = null
        var fileSize: String? = null
        // Mask 0x7 means any of document, view model or invalidate; 0x5 means document or
        // invalidate only.
        if ((dirtyFlags and 0x7L) != 0L) {
            if ((dirtyFlags and 0x5L) != 0L) {
                if (document != null) {
                    name = document.name
                    childFile = document.childFile
                    fileSize = document.fileSize
                }
                // The child bit chosen here is read back below: bit 0x10 lets parentFolder be read
                // only for child files.
                dirtyFlags = if (childFile) {
                    dirtyFlags or 0x10L
                } else {
                    dirtyFlags or 0x8L
                }
            }
            if (document != null) {
                fileExtension = document.fileExtension
            }
            // With no view model, showActionButton stays false and the button is hidden. Example:
            // "HTML" lowercases to "html", which starts with "htm", so the button is hidden; "pdf"
            // keeps it shown.
            if (viewModel != null) {
                // A null document or extension leaves the action button shown.
                val lowerCaseExtension = fileExtension?.lowercase(Locale.getDefault())
                showActionButton = lowerCaseExtension?.startsWith("htm", false) != true
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                val link = DocumentFileType.LINK
                // The size is hidden for links, matched either by the whole value or by extension;
                // a null extension is never treated as a link.
                showFileSize = !(fileExtension != null && (link.matches(fileExtension) || link.hasExtension(fileExtension)))
            }
        }
        // Example: childFile true with parentFolder true shows the divider. childFile false sets
        // bit 0x8 instead, so parentFolder stays false and the divider is hidden.
        val parentFolder = if ((dirtyFlags and 0x10L) != 0L && document != null) document.parentFolder else false
        if ((dirtyFlags and 0x5L) != 0L && childFile) {
            showDivider = parentFolder
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Also runs on a view-model-only change, using the extension of the document already
            // held.
            BindingAdapters.setVisible(this.actionButton, showActionButton)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            FileTypeIcons.setFileIcon(this.icon, fileExtension)
            // titleView carries the file size and is hidden for links, while subtitleView carries
            // the name.
            BindingAdapters.setVisible(this.titleView, showFileSize)
            TextViewBindingAdapter.setText(this.titleView, fileSize)
            TextViewBindingAdapter.setText(this.subtitleView, name)
            BindingAdapters.setVisible(this.divider, showDivider)
        }
    }

    /**
     * This binding registers no observables, so field change callbacks never mark anything dirty.
     */
    override fun onFieldChange(localFieldId: Int, other: Any?, fieldId: Int): Boolean {
        return false
    }

    /** 47 is the view model's variable (the one setViewModel notifies); the document is set as a field. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 47) return false
        setViewModel(variable as DocumentsListViewModel?)
        return true
    }
}
