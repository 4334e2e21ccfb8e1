/*
 * Binds a dining section to a clickable row. The section's subtitle becomes the title view's text
 * and content description, and a tap on the row asks the view model to select that section. Four
 * views are mapped, two of them found by id through viewsWithIds. The two image views go up to the
 * base class, and the layout and title view are kept here. Change bits gathered by setItem and
 * invalidateAll are consumed once per executeBindings pass.
 */
package app.databinding3

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.callbacks.ActionClickListener
import app.binding.listeners.OnClickCallback
import dining.DiningTitle as SectionItem
import com.branelor.sanardo.R
import androidx.databinding.adapters.TextViewBindingAdapter

class SectionItemBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : SectionsMenuItemBinding(
    null,
    view,
    bindings[3] as ImageView,
    bindings[2] as ImageView,
), OnClickCallback {

    /**
     * Four slots; viewsWithIds puts R.id.icon in slot 2 and R.id.custom_icon in slot 3, and the
     * primary constructor passes slots 3 and 2 to the base class as its image views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewsWithIds))

    // Bit 1: section, bit 2: view model, bit 4: full rebind including the click listener.
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Receives the click listener on a full rebind.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    @JvmField
    val titleView: TextView

    @JvmField
    val callback = ActionClickListener(1, 2, this)

    init {
        // Slots 0 and 1 of the same mapped array; these views are not part of the base class, so
        // they are held in fields here.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        titleView = bindings[1] as TextView
        titleView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Does nothing while no view model is set; the section used is the one last passed to setItem.
     */
    override fun onClick(sourceId: Int) {
        val section = item
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.selectSection(section!!)
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        val section2: SectionItem?
        val item: String?

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        section2 = this.item

        // Only the subtitle is shown. Mask 5 is bit 1 (section) plus bit 4 (full rebind), so
        // setItem(null) leaves flags at 1 and clears the title.
        item = if (dirtyFlags and 5L != 0L) {
            if (section2 == null) null else section2.subtitle
        } else null

        // The listener is set once per full rebind and kept across section changes.
        if (dirtyFlags and 4L != 0L) {
            rootLayout.setOnClickListener(callback)
        }

        if (dirtyFlags and 5L != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                titleView.contentDescription = item
            }
            TextViewBindingAdapter.setText(titleView, item)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Sets bit 1 and notifies property id 20 before asking for a rebind.
     */
    override fun setItem(item: SectionItem?) {
        this.item = item
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returns false for every id, so generic variable calls set nothing; setItem is the way the
     * section is supplied.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.icon, 2)
            viewsWithIds.put(R.id.custom_icon, 3)
        }
    }
}
