/*
 * Binds a school entry to a single MaterialCheckBox. The school's name becomes its text and
 * content description, its isSelected flag sets the checked state, and a tap asks the view model
 * to select that school. Setters flag changes in dirtyFlags under the object's lock and request a
 * rebind. executeBindings then clears the flags and applies only what the flags mark.
 */
package app.databinding3

import android.os.Build
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.callbacks.ActionClickListener
import app.binding.listeners.OnClickCallback
import adapters.BindingAdapters
import com.branelor.sanardo.R
import com.google.android.material.checkbox.MaterialCheckBox
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.app.main.menu.schools.QuateVelViewModel
import dining.DiningSubtitle

/**
 * One mapped slot and no ids table; slot 0 is the checkbox that the base class exposes as
 * textView.
 */
class SchoolItemBinding(view: View) : SchoolItemBindingBase(
    null,
    view,
    ViewDataBinding.mapBindings(null, view, 1, null, null)[0] as MaterialCheckBox,
), OnClickCallback {

    // Bit 1: school, bit 2: view model, bit 4: full rebind including the click listener.
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * A single listener, given this binding as its callback target and attached only on a full
     * rebind.
     */
    @JvmField
    val callback = ActionClickListener(1, 2, this)

    init {
        textView.tag = null
        view.setTag(R.id.dataBinding, this)
        // Sets flags to 4, so the first pass binds the text and checked state and attaches the
        // listener.
        invalidateAll()
    }

    /**
     * Ignored while no view model is set; the school passed on is the one last given to setSchool.
     */
    override fun onClick(sourceId: Int) {
        val school = menuItem
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.selectSchool(school!!)
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        var item: String?
        var item2: Boolean

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val school2 = menuItem

        // Mask 5 is bit 1 (school) plus bit 4 (full rebind). After setSchool(null) the flags are
        // 1, and 1 and 5 is 1, so the box is unchecked and its text cleared.
        if (dirtyFlags and 5L != 0L) {
            if (school2 == null) {
                item = null
                item2 = false
            } else {
                item = school2.name
                item2 = school2.isSelected
            }
            BindingAdapters.setChecked(textView as MaterialCheckBox, item2)
            TextViewBindingAdapter.setText(textView, item)
            if (Build.VERSION.SDK_INT >= 4) {
                textView.contentDescription = item
            }
        }

        if (dirtyFlags and 4L != 0L) {
            textView.setOnClickListener(callback)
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Sets bit 1 but, unlike setViewModel, sends no notifyPropertyChanged.
     */
    override fun setSchool(school: DiningSubtitle?) {
        menuItem = school
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        requestRebind()
    }

    override fun setViewModel(viewModel: QuateVelViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Only id 47 is accepted and goes to setViewModel; the school can be set only through
     * setSchool.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 47) return false
        setViewModel(variable as QuateVelViewModel?)
        return true
    }
}
