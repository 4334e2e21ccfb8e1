/*
 * Binds one row of a timezone list to a checkable text view that shows the item's name and is
 * checked when the view model's timezones list contains the item. Clicking the row adds or removes
 * the item in that list. Pending work is tracked as bits in dirtyFlags: 1 means the timezones
 * LiveData changed, 2 means a new item was set, and 8 means a full invalidation. Setters and
 * callbacks set these bits and request a rebind, and executeBindings later reads them and applies
 * only the affected parts.
 */
package app.settings.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.binding.callbacks.ActionClickListener
import com.branelor.sanardo.R
import listeners.BindingListener
import timezone.TimeZoneUI
import androidx.databinding.adapters.TextViewBindingAdapter

class TimezoneItemBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : TimezoneItemBindingBase(null, view, bindings[0] as AppCompatCheckedTextView), BindingListener {
  /**
   * Starts at -1, with every bit set, so the first executeBindings applies everything; it is read
   * and written only inside synchronized(this).
   */
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val mCallback1: ActionClickListener

  constructor(view: View) : this(view, mapBindings(null, view, 1, null, null))

  init {
    timezoneText.tag = null
    view.setTag(R.id.dataBinding, this)
    // One listener is built once and attached in executeBindings; its clicks come back to
    // onCallbackClick.
    mCallback1 = ActionClickListener(1, 17, this)
    invalidateAll()
  }

  // Variables are set through the typed fields; none is known by id here.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false

  override fun hasPendingBindings(): Boolean {
    synchronized(this) { return dirtyFlags != 0L }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // This replaces any pending bits with 8; because the masks 0xf and 0xa both include 8, the
      // checked state, click listener and text are all re-applied.
      dirtyFlags = 8L
    }
    requestRebind()
  }

  override fun setItem(item: TimeZoneUI?) {
    this.item = item
    // 0xa is 8 or 2, so the text is refreshed when the item changes or on a full invalidation.
    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
    notifyPropertyChanged(20)
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      // Local field 0 is the timezones LiveData that executeBindings registers with
      // updateLiveDataRegistration(0, ...).
      0 -> return onChangeViewModelTimezones(obj as LiveData<*>?, fieldId)
    }
    return false
  }

  // Toggles this timezone as the single selected one.
  override fun onCallbackClick(sourceId: Int) {
    val timezone = item
    val model = viewModel
    if (model != null) {
      val list = model.timezones.value
      if (list != null) {
        // The list is changed in place and holds at most one entry. For example, with [A],
        // clicking B gives [B], and clicking B again gives [].
        if (!list.contains(timezone)) {
          list.clear()
          list.add(timezone)
        } else if (list.contains(timezone)) {
          list.remove(timezone)
        }
        // The same mutated list is posted to selection; timezones itself is not given a new value
        // here.
        model.selection.postValue(list)
      }
    }
  }

  override fun executeBindings() {
    // Snapshot and clear under the lock so that changes arriving during binding set fresh bits for
    // the next pass.
    val flags: Long = synchronized(this) {
      val current = dirtyFlags
      dirtyFlags = 0L
      current
    }
    val timezone = item
    val model = viewModel
    val changed = flags and 0xfL
    var checked = false
    var name: String? = null
    if (changed != 0L) {
      name = if ((flags and 0xaL) != 0L && timezone != null) timezone.name else null
      val timezones = model?.timezones
      // Observes the current timezones LiveData as field 0, so its changes reach onFieldChange.
      updateLiveDataRegistration(0, timezones)
      val list = timezones?.value
      if (list != null) {
        // A null view model or a null list leaves checked false.
        checked = list.contains(timezone)
      }
    }
    if (changed != 0L) {
      timezoneText.isChecked = checked
    }
    if ((flags and 8L) != 0L) {
      // The listener is attached only on a full invalidation, not on item or list changes.
      timezoneText.setOnClickListener(mCallback1)
    }
    if ((flags and 0xaL) != 0L) {
      TextViewBindingAdapter.setText(timezoneText, name)
    }
  }

  private fun onChangeViewModelTimezones(timezones: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        return true
      }
    }
    return false
  }
}
