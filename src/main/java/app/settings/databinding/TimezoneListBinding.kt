/*
 * Binds the timezone selection screen. The only bound behaviour is the save button's click
 * listener. The constructor maps seven views by index, and sViewsWithIds assigns the toolbar,
 * search field and list their slots. When save is clicked, the handler reads the view model's
 * timezones list, takes the first entry's name, and collects a SaveTimezoneFlow for it in
 * viewModelScope. Each emitted value is passed to TimezoneSelectSaveLambda along with the view
 * model. Bit 2 of dirtyFlags is the only bit this binding sets or reads.
 */
package app.settings.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.callbacks.ActionClickListener
import com.branelor.sanardo.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.BindingListener
import repository.SaveTimezoneFlow
import app.notifications3.TimezoneSelectSaveLambda

class TimezoneListBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : TimezoneListBindingBase(
  null,
  view,
  bindings[1] as MaterialButton,
  bindings[6] as RecyclerView,
  bindings[5] as TextInputEditText,
  bindings[3] as MaterialToolbar
), BindingListener {
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val mCallback3: ActionClickListener

  /**
   * There are 7 slots: 0 is the root and 1 is the save button, while slots 2 to 6 come from
   * sViewsWithIds.
   */
  constructor(view: View) : this(view, mapBindings(null, view, 7, null, sViewsWithIds))

  init {
    bindings[2] as AppBarLayout
    bindings[4] as TextInputLayout
    saveButton.tag = null
    (bindings[0] as ConstraintLayout).tag = null
    view.setTag(R.id.dataBinding, this)
    mCallback3 = ActionClickListener(1, 17, this)
    invalidateAll()
  }

  // Variables are set through the typed fields; none is known by id here.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false

  override fun hasPendingBindings(): Boolean {
    synchronized(this) { return dirtyFlags != 0L }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Bit 2 is the only pending bit used, so invalidation just re-attaches the save listener.
      dirtyFlags = 2L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    // No observable fields are registered here, so no field change ever triggers a rebind.
    return false
  }

  // Saves the first selected timezone when there is a selection.
  override fun onCallbackClick(sourceId: Int) {
    val model = viewModel
    if (model != null) {
      val timezones = model.timezones
      val collection = timezones.value
      if (com.bumptech.glide.d_2.R(collection?.isNotEmpty())) {
        val list = timezones.value
        // timezones.value is read again. If the list is null or empty, name is null; the save then
        // receives an empty string while the lambda receives the null name.
        val name = list?.firstOrNull()?.name
        val timeZone = name ?: ""
        val flow = SaveTimezoneFlow(model.authRepository, timeZone)
        // Collection runs in viewModelScope, so it stops when that view model is cleared.
        flow.onEach { TimezoneSelectSaveLambda(model, name).invokeSuspend(it) }
          .launchIn(model.viewModelScope)
      }
    }
  }

  override fun executeBindings() {
    val flags: Long = synchronized(this) {
      val current = dirtyFlags
      dirtyFlags = 0L
      current
    }
    if ((flags and 2L) != 0L) {
      // The listener is set only when bit 2 is pending, which happens on the first binding and
      // after invalidateAll.
      saveButton.setOnClickListener(mCallback3)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * Maps layout view ids to their indices in the bindings array that mapBindings fills.
     */
    init {
      sViewsWithIds.put(R.id.appBarLayout, 2)
      sViewsWithIds.put(R.id.toolbar, 3)
      sViewsWithIds.put(R.id.til_search, 4)
      sViewsWithIds.put(R.id.tie_search, 5)
      sViewsWithIds.put(R.id.rv_list, 6)
    }
  }
}
