/*
 * Binds a document detail screen by observing the view model's documentDetailFlow LiveData and
 * pushing the current DocumentDetail and its owner into a fixed set of text, image and toolbar
 * views. Each LiveData change, and invalidateAll, sets bits in mDirtyFlags under the instance lock
 * and requests a rebind. executeBindings then takes those bits and runs only the blocks they
 * select. Whether the detail is a folder picks the resource strings for the size label and the
 * toolbar title. setVariable accepts no variable and returns false for every id.
 */
package app.documents.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData as w0_2
import adapters.BindingAdapters
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.sanardo.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The bindings array is filled by mapBindings in slot order. Slot 0 is the root layout and slots
 * 1–12 are handed to the superclass. Slots 13–20 come from sViewsWithIds and are not passed on
 * here.
 */
class DocumentDetailsBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DocumentDetailsBinding(bindingComponent, root, bindings[12] as MaterialTextView, bindings[4] as AppCompatImageView/* fileIcon */, bindings[8] as AppCompatImageView/* shareIcon */, bindings[10] as MaterialTextView/* sizeText */, bindings[3] as MaterialTextView/* dateText */, bindings[7] as MaterialTextView/* ownerText */, bindings[2] as MaterialTextView/* typeText */, bindings[11] as MaterialTextView/* pathText */, bindings[1] as MaterialToolbar/* toolbar */, bindings[6] as MaterialTextView/* subtitleText */, bindings[5] as MaterialTextView/* descriptionText */, bindings[9] as MaterialTextView/* extraText */) {
    /**
     * Bit set of pending work. It starts at -1, meaning every bit is dirty, and init's
     * invalidateAll replaces that with 0x8.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Clears the tags that mapBindings used to find the views, tags the root with this binding,
     * then schedules a first full bind.
     */
    init {
        this.nameText.setTag(null)
        this.fileIcon.setTag(null)
        this.shareIcon.setTag(null)
        this.sizeText.setTag(null)
        this.dateText.setTag(null)
        this.ownerText.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        this.typeText.setTag(null)
        this.pathText.setTag(null)
        this.toolbar.setTag(null)
        this.subtitleText.setTag(null)
        this.descriptionText.setTag(null)
        this.extraText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * 21 is the bindings array size: 13 tagged views in slots 0–12 plus the 8 entries of
     * sViewsWithIds.
     */
    constructor(root: View) : this(null, root, ViewDataBinding.mapBindings(null as DataBindingComponent?, root, 21, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the documentDetailFlow registration made in executeBindings, is handled;
     * any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, other: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelDocumentDetailFlow(other as w0_2<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Field id 0 means the LiveData value itself changed. Setting bit 0x1 brings the detail block
     * back into the next executeBindings.
     */
    private fun onChangeViewModelDocumentDetailFlow(documentDetailFlow: w0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives mid-bind sets fresh
     * bits and gets its own pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: DocumentDetailsViewModel? = this.viewModel
        var detail: DocumentDetail? = null
        var createdAt: String? = null
        var avatar: String? = null
        var documentName: String? = null
        var size: String? = null
        var email: String? = null
        var title: String? = null
        var ownerName: String? = null
        var sizeLabel: String? = null
        var groups: String? = null
        var hasGroups = false
        var hasOwnerName = false
        var hasEmail = false
        var showAvatar = false
        // Mask 0xd covers bit 0x1 (LiveData change), 0x8 (invalidateAll) and 0x4. The registration
        // is refreshed on each such pass, so a new flow from the view model replaces the old
        // observer. A null detail leaves every field null and every flag false, which hides the
        // optional views.
        if ((dirtyFlags and 0xdL) != 0L) {
            val documentDetailFlow = viewModel?.documentDetailFlow
            updateLiveDataRegistration(0, documentDetailFlow)
            detail = documentDetailFlow?.value as DocumentDetail?
            var owner: Owner? = null
            var folder = false
            if (detail != null) {
                owner = detail.owner
                size = detail.size
                createdAt = detail.createdAt
                folder = detail.isFolder
                documentName = detail.name
                groups = detail.groups
            }
            // these bits are not read again in this pass
            dirtyFlags = if (folder) {
                dirtyFlags or 0x20L or 0x80L
            } else {
                dirtyFlags or 0x10L or 0x40L
            }
            if (owner != null) {
                ownerName = owner.name
                avatar = owner.avatar
                email = owner.email
            }
            // Example: isFolder true picks folder_size and folder_title. A null detail counts as
            // not a folder and picks the file strings.
            sizeLabel = sizeText.getResources().getString(if (folder) R.string.folder_size else R.string.file_size)
            title = toolbar.getResources().getString(if (folder) R.string.folder_title else R.string.file_title)
            // A null string counts as absent: null?.isEmpty() gives null, the elvis gives true,
            // and the negation makes it false. A null or empty string hides the view.
            hasGroups = !(groups?.isEmpty() ?: true)
            hasOwnerName = !(ownerName?.isEmpty() ?: true)
            hasEmail = !(email?.isEmpty() ?: true)
            // The avatar shows only when both owner name and email are non-empty; a name with an
            // empty email hides it.
            showAvatar = hasEmail and hasOwnerName
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            // The values do not follow the view names: nameText gets createdAt, typeText the
            // document name, pathText the size and sizeText the size label.
            TextViewBindingAdapter.setText(this.nameText, createdAt)
            BindingAdapters.setVisible(this.fileIcon, showAvatar)
            BindingAdapters.loadAvatar(this.fileIcon, avatar, ownerName, null, null, null)
            BindingAdapters.setVisible(this.shareIcon, hasGroups)
            TextViewBindingAdapter.setText(this.sizeText, sizeLabel)
            val sizeText = this.sizeText
            if (sizeText != null) {
                // A mimeType equal to "link" hides both sizeText and pathText. A null detail
                // leaves both visible.
                sizeText.visibility = if (detail?.mimeType == "link") View.GONE else View.VISIBLE
            }
            BindingAdapters.setVisible(this.ownerText, hasGroups)
            TextViewBindingAdapter.setText(this.typeText, documentName)
            TextViewBindingAdapter.setText(this.pathText, size)
            val pathText = this.pathText
            if (pathText != null) {
                pathText.visibility = if (detail?.mimeType != "link") View.VISIBLE else View.GONE
            }
            toolbar.setTitle(title)
            BindingAdapters.setVisible(this.subtitleText, hasEmail)
            TextViewBindingAdapter.setText(this.subtitleText, email)
            BindingAdapters.setVisible(this.descriptionText, hasOwnerName)
            TextViewBindingAdapter.setText(this.descriptionText, ownerName)
            BindingAdapters.setVisible(this.extraText, hasGroups)
            TextViewBindingAdapter.setText(this.extraText, groups)
        }
        // Mask 0xa covers bits 0x2 and 0x8, so the date label is set on invalidateAll but not on a
        // LiveData change.
        if ((dirtyFlags and 0xaL) != 0L) {
            val dateText = this.dateText
            if (dateText != null) {
                val label: String?
                if (com.bumptech.glide.d_2.R(null)) {
                    val context: Context? = dateText.context
                    label = context?.getString(R.string.uploaded_by)
                } else if ("" == "forms") {
                    val context: Context? = dateText.context
                    label = context?.getString(R.string.created_by)
                } else {
                    val context: Context? = dateText.context
                    label = context?.getString(R.string.uploaded_by)
                }
                dateText.setText(label)
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val viewsWithIds: SparseIntArray? = SparseIntArray()
            // Views that have ids but no binding expressions, mapped to slots 13–20 of the
            // bindings array.
            viewsWithIds!!.put(R.id.appBarLayout, 13)
            viewsWithIds.put(R.id.cl_staff_container, 14)
            viewsWithIds.put(R.id.label_name_tv, 15)
            viewsWithIds.put(R.id.label_date_added_tv, 16)
            viewsWithIds.put(R.id.label_scheduled_tv, 17)
            viewsWithIds.put(R.id.scheduled_tv, 18)
            viewsWithIds.put(R.id.label_closed_tv, 19)
            viewsWithIds.put(R.id.closed_tv, 20)
            sViewsWithIds = viewsWithIds
        }
    }
}
