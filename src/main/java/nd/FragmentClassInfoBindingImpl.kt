/*
 * Binds a class-info screen to its view model. Each observed LiveData reports changes through
 * onFieldChange, which sets one bit in mDirtyFlags. executeBindings later takes the collected
 * bits, re-reads only the LiveData they cover and updates the matching views. Bits 0x1, 0x2, 0x4,
 * 0x8 and 0x10 belong to error, currentClass, isLoading, items and title. invalidateAll sets bit
 * 0x40, which each view-update mask includes. Bits 0x80 and 0x100 are derived within a single
 * pass.
 */
package nd

import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.sanardo.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import app.core.Resource
import adapters.BindingAdapters
import app.ui.AppUtils
import app.classes.models.ClassModel as ChatMessageData
import androidx.databinding.adapters.TextViewBindingAdapter

class FragmentClassInfoBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) : FragmentClassInfoBinding(null, view, bindings[9] as AppCompatImageView?, bindings[8] as RecyclerView?, bindings[1] as MaterialTextView?, bindings[4] as WaitListProgress?, bindings[3] as WebView?) {
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val container: LinearLayout

    init {
        // Slots 5 to 7 hold views that no binding writes to, so their casts only check the type.
        bindings[7] as NestedScrollView?
        bindings[5] as AppBarLayout?
        bindings[6] as MaterialTextView?
        (bindings[0] as CoordinatorLayout).setTag(null)
        // The container at slot 2 is kept as a field because its visibility follows isLoading.
        container = bindings[2] as LinearLayout
        container.setTag(null)
        tvClassName.setTag(null)
        waitListProgress.setTag(null)
        webView.setTag(null)
        // Tagging the root view with this binding lets it be looked up from that view later.
        view.setTag(R.id.dataBinding, this)
        // Sets bit 0x40 and requests a rebind, so the first executeBindings fills every bound
        // view.
        invalidateAll()
    }

    /**
     * Ten slots are mapped: the tagged views take the low indexes, and sViewsWithIds places the
     * untagged ones at 5 to 9.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 10, null, sViewsWithIds))

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, and fieldId 0 means the value
     * changed. Returning true after setting a bit tells the base class to schedule a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                obj as LiveData<*>?
                return if (fieldId != 0) {
                    false
                } else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    true
                }
            }

            1 -> {
                obj as LiveData<*>?
                return onChangeViewModelTitle(fieldId)
            }

            2 -> {
                obj as LiveData<*>?
                return onChangeViewModelFlag(fieldId)
            }

            3 -> {
                obj as LiveData<*>?
                return onChangeViewModelTeachers(fieldId)
            }

            4 -> {
                obj as LiveData<*>?
                return onChangeViewModelSubtitle(fieldId)
            }

            else -> return false
        }
    }

    fun onChangeViewModelSubtitle(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16
        }
        return true
    }

    fun onChangeViewModelTitle(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        return true
    }

    fun onChangeViewModelFlag(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        return true
    }

    fun onChangeViewModelTeachers(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8
        }
        return true
    }

    public override fun executeBindings() {
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var error: Boolean? = null
        var className: String? = null
        var loading: Boolean? = null
        var content: String? = null
        var hasContent = false
        // 0x7f covers every bit that onFieldChange or invalidateAll can set; 0x80 and 0x100 are
        // only added further down.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val errorData = viewModel?.error
                // updateLiveDataRegistration swaps the observed LiveData for slot 0, so a replaced
                // LiveData stops notifying and the new one reports through onFieldChange.
                updateLiveDataRegistration(0, errorData)
                error = errorData?.value as Boolean?
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val currentClassData = viewModel?.currentClass
                updateLiveDataRegistration(1, currentClassData)
                val resource = currentClassData?.value as Resource<*>?
                val classData = resource?.data as ChatMessageData?
                className = classData?.name
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val loadingData = viewModel?.isLoading
                updateLiveDataRegistration(2, loadingData)
                loading = loadingData?.value as Boolean?
            }
            // The items bit 0x8 is included, so a change to items alone still re-reads the title
            // and computes hasContent for the visibility rule below.
            val titleDirty = dirtyFlags and 0x78L
            if (titleDirty != 0L) {
                val titleData = viewModel?.title
                updateLiveDataRegistration(4, titleData)
                content = titleData?.value as String?
                hasContent = !TextUtils.isEmpty(content)
                if (titleDirty != 0L) {
                    // Example: a title change gives 0x10; a title of "Intro" makes it 0x110, so
                    // items are read below, while an empty title adds 0x80 instead.
                    dirtyFlags = if (hasContent) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
            }
        }
        var showContent: Boolean
        // Items are read, and their LiveData observed, only when the title is non-empty.
        if ((dirtyFlags and 0x100L) != 0L) {
            val itemsData = viewModel?.items
            updateLiveDataRegistration(3, itemsData)
            val items = itemsData?.value as List<*>?
            showContent = !(items?.isEmpty() ?: false)
        } else {
            showContent = false
        }
        val contentDirty = dirtyFlags and 0x78L
        // The web view stays hidden unless the title is non-empty, even when the items list has
        // entries.
        if (contentDirty == 0L || !hasContent) {
            showContent = false
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            BindingAdapters.setVisible(container, loading)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // setContentDescription is called only on API level 4 and up.
            if (getBuildSdkInt() >= 4) {
                tvClassName.setContentDescription(className)
            }
            TextViewBindingAdapter.setText(tvClassName, className)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            BindingAdapters.setVisible(waitListProgress, error)
        }
        // Only the title bit or a full invalidate reloads the page; an items change alone just
        // updates visibility.
        if ((dirtyFlags and 0x70L) != 0L) {
            val webView = this.webView
            val context = webView.context
            val colorPrimaryString = Integer.toHexString(AppUtils.getThemeColor(context, android.R.attr.colorPrimary))
            // Drop the alpha byte so the color fits a CSS hex value
            val colorHex = colorPrimaryString.substring(2)
            val styledContent = listOf(
                "<html><head><style> a { color: #", colorHex,
                " !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> ",
                content, " </body></html>"
            ).joinToString("")
            // Base64 content keeps characters such as the '#' in the CSS color from being read as
            // URL syntax by loadData.
            val encoded = Base64.encodeToString(styledContent.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            webView.loadData(encoded, "text/html", "base64")
        }
        if (contentDirty != 0L) {
            BindingAdapters.setVisible(webView, showContent)
        }
    }

    /**
     * Always returns false, so no variable id is accepted through this generic setter.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x40, which every later view-update mask matches.
            mDirtyFlags = 64
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps each view id to the binding slot that mapBindings fills for it.
            sViewsWithIds.put(R.id.toolbar, 5)
            sViewsWithIds.put(R.id.tv_title, 6)
            sViewsWithIds.put(R.id.scrollView, 7)
            sViewsWithIds.put(R.id.rv_teachers, 8)
            sViewsWithIds.put(R.id.ivTranslatedByGoogle, 9)
        }
    }
}
