package app.pririlor.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.callbacks.ActionClickListener
import app.binding.listeners.OnClickCallback
import app.classsection.PririLorUI
import app.core.Event
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.sanardo.R

/**
 * Generated binding of class_section_menu_item: the section's icon, its badge count and its title,
 * read from dataListener (set through setDataListener, as the adapter does).
 */
class SectionItemBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    SectionItemBinding(null, view, bindings[1] as ImageView, bindings[2] as BadgeView, bindings[3] as TextView), OnClickCallback {

    /** All bits set until init calls invalidateAll. */
    private var mDirtyFlags = -1L

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, null))

    init {
        (bindings[0] as View).tag = null
        iconView.tag = null
        badgeView.tag = null
        titleView.tag = null
        view.setTag(R.id.dataBinding, this)
        view.setOnClickListener(ActionClickListener(1, 2, this))
        invalidateAll()
    }

    /** The row's tap (callback id 1) picks its section (PririLorViewModel.sectionPicked). */
    override fun onClick(sourceId: Int) {
        dataListener?.let { viewModel?.sectionPicked?.value = Event(it) }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 1L }
        requestRebind()
    }

    override fun setDataListener(dataListener: PririLorUI?) {
        this.dataListener = dataListener
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    // The item and the view model are set through the base's fields; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** A section without an icon or a title (0) leaves that view empty. */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        val section = dataListener ?: return
        if (section.icon != 0) iconView.setImageResource(section.icon) else iconView.setImageDrawable(null)
        if (section.name != 0) titleView.setText(section.name) else titleView.text = null
        titleView.contentDescription = titleView.text
        badgeView.badgeCount = section.badgeCount
    }
}
