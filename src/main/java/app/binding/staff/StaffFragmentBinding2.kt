/*
 * Keeps a staff screen's toolbar title, subtitle, empty-list text and pull-to-refresh in step with
 * three LiveData values on the view model. executeBindings registers each one under local id 0, 1
 * or 2. When one changes, onFieldChange sets its bit in mDirtyFlags (0x1 subtitle, 0x2 staff list,
 * 0x4 title) and returns true to ask for a rebind. The next pass updates only the views whose mask
 * matches. invalidateAll sets 0x10, which every mask contains, so that pass rebinds everything.
 */
package app.binding.staff

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding as r_2
import androidx.lifecycle.LiveData as w0_2
import com.branelor.sanardo.R
import adapters.BindingAdapters
import handlers.ClickHandlerImpl.Listener as StaffCallback
import handlers.ClickHandlerImpl

class StaffFragmentBinding2(view: View, bindings: Array<Any?>)
	: StaffFragmentBinding(null, view,
		bindings[6] as androidx.recyclerview.widget.RecyclerView
		, bindings[2] as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
		, bindings[1] as com.google.android.material.appbar.MaterialToolbar
		, bindings[3] as com.google.android.material.textview.MaterialTextView
	), StaffCallback {

	/**
	 * Starts with every bit set; the init block's invalidateAll replaces it with 0x10 before any
	 * binding runs.
	 */
	var mDirtyFlags: Long = -1
	val mCallback10: ClickHandlerImpl

	/**
	 * Maps the root's views into a seven-slot array; sViewsWithIds places the id-only views at
	 * slots 4 to 6, and the primary constructor casts slots by position.
	 */
	constructor(view: View) : this(view
		, r_2.mapBindings(null, view, 7,
			null, sViewsWithIds ))

	init {
		(bindings[4] as com.google.android.material.appbar.AppBarLayout)
		(bindings[5] as androidx.constraintlayout.widget.ConstraintLayout)
		(bindings[0] as androidx.coordinatorlayout.widget.CoordinatorLayout).tag = null
		refreshLayout.tag = null
		toolbar.tag = null
		titleText.tag = null
		// Stores this binding on the root view under R.id.dataBinding so it can be looked up from
		// the view.
		view.setTag(R.id.dataBinding, this)
		mCallback10 = ClickHandlerImpl(8, this)
		invalidateAll()
	}

	override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
		// These local ids must match the ids passed to updateLiveDataRegistration in
		// executeBindings; any other id returns false and schedules nothing.
		when (localFieldId) {
			0 -> {
				return onChangeViewModelSubtitle(observable as w0_2<*>
					, fieldId)
			}
			1 -> {
				observable as w0_2<*>
				return onChangeViewModelStaffList(fieldId)
			}
			2 -> {
				observable as w0_2<*>
				return onChangeViewModelTitle(fieldId)
			}
		}
		return false
	}

	private fun onChangeViewModelSubtitle(observable: w0_2<*>
				, fieldId: Int): Boolean {
		return when (fieldId) {
			0 -> {
				synchronized(this) {
						mDirtyFlags = mDirtyFlags or 0x1L
				}
				return true
			}
			else -> false
		}
	}

	fun onChangeViewModelTitle(fieldId: Int): Boolean {
		return when (fieldId) {
			0 -> {
				synchronized(this) {
						mDirtyFlags = mDirtyFlags or 0x4L
				}
				return true
			}
			else -> false
		}
	}

	fun onChangeViewModelStaffList(fieldId: Int): Boolean {
		return when (fieldId) {
			0 -> {
				synchronized(this) {
						mDirtyFlags = mDirtyFlags or 0x2L
				}
				return true
			}
			else -> false
		}
	}

	override fun executeBindings() {
		var dirtyFlags: Long = 0
		// Taking and clearing the flags in one locked step means a change landing during this pass
		// sets a fresh bit for another rebind instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		val viewModel = this.viewModel

		var viewModelStaffListSizeGreaterThan = false
		var viewModelTitleText: kotlin.String? = null
		var viewModelSubtitleText: kotlin.String? = null

		if ((dirtyFlags and 0x1fL) != 0L) {

			if ((dirtyFlags and 0x19L) != 0L) {
				// read viewModel.subtitle
				val viewModelSubtitle = viewModel?.subtitle
				updateLiveDataRegistration(0, viewModelSubtitle)
				viewModelSubtitleText = viewModelSubtitle?.value?.text
			}
			if ((dirtyFlags and 0x1aL) != 0L) {
				// read viewModel.staffList
				val viewModelStaffList = viewModel?.pagedList
				updateLiveDataRegistration(1, viewModelStaffList)
				// read viewModel.staffList.size() > 0
				viewModelStaffListSizeGreaterThan = (viewModelStaffList?.value?.size ?: 0) > 0
			}
			if ((dirtyFlags and 0x1cL) != 0L) {
				// read viewModel.title
				val viewModelTitle = viewModel?.title
				updateLiveDataRegistration(2, viewModelTitle)
				viewModelTitleText = viewModelTitle?.value?.text
			}
		}
		// Only the 0x10 bit from invalidateAll enters here, so a LiveData change alone (bits 0x1
		// to 0x4) does not set the refresh listener again.
		if ((dirtyFlags and 0x10L) != 0L) {
			BindingAdapters.setOnRefreshListener(this.refreshLayout, mCallback10)
		}
		if ((dirtyFlags and 0x19L) != 0L) {
			this.toolbar.setSubtitle(viewModelSubtitleText)
		}
		if ((dirtyFlags and 0x1cL) != 0L) {
			this.toolbar.setTitle(viewModelTitleText)
		}
		if ((dirtyFlags and 0x1aL) != 0L) {
			// The empty-list text is hidden only when the list has items; a null view model,
			// LiveData or value counts as size 0 and leaves it visible, while a list of 3 hides
			// it.
			this.titleText.setVisibility(if(viewModelStaffListSizeGreaterThan) android.view.View.GONE else android.view.View.VISIBLE)
		}
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		// The view model is set through its field; none is known by id here.
		return false
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
		}
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Replaces rather than ORs the flags, so any pending single-field bits are folded into
			// the full rebind.
			mDirtyFlags = 0x10L
		}
		requestRebind()
	}

	/**
	 * sourceId is not read; with no view model set the call does nothing.
	 */
	override fun _internalCallbackOnRefresh(sourceId : Int  ) {
		val viewModel = this.viewModel
		viewModel?.refresh()
	}

	companion object {

		@JvmField
		val sViewsWithIds: SparseIntArray
		init {
				sViewsWithIds = SparseIntArray()
				sViewsWithIds.put(R.id.appBarLayout, 4)
				sViewsWithIds.put(R.id.cl_staff_container, 5)
				sViewsWithIds.put(R.id.rv_staff_list, 6)
		}
	}
}
