/*
 * Fills one staff member row from a single MutableLiveData item reached through listener.
 * executeBindings registers that item under local id 0. A change marks bit 0x1 through
 * onChangeItem, and invalidateAll marks 0x4. Either bit falls inside the 0x7 mask, so the pass
 * rereads every field from the item's current value and rewrites all of the row's views. The
 * avatar goes through AvatarBinder, and the link is shown only as the result of
 * AppUtils.extractLastMatch.
 */
package app.binding.staff

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding as r_2
import androidx.lifecycle.MutableLiveData as b1_2
import app.ui.AppUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.sanardo.R
import avatars.AvatarBinder
import android.os.Build

class StaffMemberItemBinding (view: View, bindings: Array<Any?>)
	: ItemListBinding(null, view,
		bindings[8] as androidx.recyclerview.widget.RecyclerView
		, bindings[1] as android.widget.ImageView
		, bindings[4] as android.widget.TextView
		, bindings[3] as android.widget.TextView
		, bindings[2] as android.widget.TextView
		, bindings[6] as android.widget.TextView
		, bindings[5] as android.widget.TextView
		, bindings[7] as android.widget.TextView
	) {

	var mDirtyFlags: Long = -1

	/**
	 * mapBindings fills nine slots; the one id-only view, rv_staff_buttons, lands at slot 8
	 * through sViewsWithIds, matching the cast in the primary constructor.
	 */
	constructor(view: View) : this(view
		, r_2.mapBindings(null, view, 9,
			null, sViewsWithIds ))

	init {
		(bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).tag = null
		imageView.tag = null
		titleText.tag = null
		subtitleText.tag = null
		detailText.tag = null
		footerText.tag = null
		statusText.tag = null
		actionText.tag = null
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				return onChangeItem(observable as b1_2<*>
					, fieldId)
			}
		}
		return false
	}

	private fun onChangeItem(observable: b1_2<*>
				, fieldId: Int): Boolean {
		// Only fieldId 0 marks the row dirty; any other id returns false, so no rebind is
		// requested.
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

	override fun executeBindings() {
		var dirtyFlags: Long = 0
		// Reading and clearing the flags together under the lock lets a change during this pass
		// mark a new bit for a later rebind.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		val listener = this.listener

		var avatarDescription: kotlin.String? = null
		var listenerItemPhone: kotlin.String? = null
		var listenerItemFirst: kotlin.String? = null
		var listenerItemDepartment: kotlin.String? = null
		var listenerItemLink: kotlin.String? = null
		var listenerItemLast: kotlin.String? = null
		var listenerItemAvatar: kotlin.String? = null
		var listenerItemTitle: kotlin.String? = null
		// read listener.item.phoneNumber.isEmpty()
		var listenerItemPhoneIsEmpty = false
		// read listener.item.department.isEmpty()
		var listenerItemDepartmentIsEmpty = false
		// read listener.item.title.isEmpty()
		var listenerItemTitleIsEmpty = false

		if ((dirtyFlags and 0x7L) != 0L) {
			// read listener.item
			val listenerItem = listener?.item
			// Registering here keeps the row observing whichever LiveData the listener holds now;
			// with a null listener every field below stays null.
			updateLiveDataRegistration(0, listenerItem)
			val listenerItemValue = listenerItem?.value

			val listenerItemFullName = listenerItemValue?.fullName
			listenerItemPhone = listenerItemValue?.phoneNumber
			listenerItemFirst = listenerItemValue?.first
			listenerItemDepartment = listenerItemValue?.department
			listenerItemLink = listenerItemValue?.link
			listenerItemLast = listenerItemValue?.last
			listenerItemAvatar = listenerItemValue?.avatar
			listenerItemTitle = listenerItemValue?.title

			avatarDescription = imageView.getResources().getString(R.string.avatar_description, listenerItemFullName)

			// A null phone, department or title yields false here, so its view stays visible with
			// null text; only an empty string hides it.
			listenerItemPhoneIsEmpty = listenerItemPhone?.isEmpty() ?: false

			listenerItemDepartmentIsEmpty = listenerItemDepartment?.isEmpty() ?: false

			listenerItemTitleIsEmpty = listenerItemTitle?.isEmpty() ?: false
		}
		if ((dirtyFlags and 0x7L) != 0L) {
			// content descriptions need API level 4
			if (Build.VERSION.SDK_INT >= 4) {
				imageView.setContentDescription(avatarDescription)
			}
			AvatarBinder.bindAvatar(imageView, listenerItemAvatar, listenerItemFirst, listenerItemLast)

			// The department goes into titleText; for a department of "" isEmpty is true, so the
			// view becomes GONE.
			titleText.visibility = if (!listenerItemDepartmentIsEmpty) android.view.View.VISIBLE else android.view.View.GONE
			TextViewBindingAdapter.setText(titleText, listenerItemDepartment)
			TextViewBindingAdapter.setText(subtitleText, listenerItemLast)
			TextViewBindingAdapter.setText(detailText, listenerItemFirst)
			footerText.visibility = if (!listenerItemPhoneIsEmpty) android.view.View.VISIBLE else android.view.View.GONE
			TextViewBindingAdapter.setText(footerText, listenerItemPhone)
			statusText.visibility = if (!listenerItemTitleIsEmpty) android.view.View.VISIBLE else android.view.View.GONE
			TextViewBindingAdapter.setText(statusText, listenerItemTitle)

			// The extracted value drives both text and visibility: an empty result hides
			// actionText, anything else shows it.
			val appUtilsExtractLastMatchListenerItemLink = AppUtils.extractLastMatch(listenerItemLink)
			// When actionText is a Button its text is left unset here, though its visibility still
			// follows the extracted value.
			if (actionText !is Button) {
				actionText.setText(appUtilsExtractLastMatchListenerItemLink)
			}
			actionText.visibility = if(appUtilsExtractLastMatchListenerItemLink.length == 0) android.view.View.GONE else android.view.View.VISIBLE
		}
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		// The listener is set through its field; none is known by id here.
		return false
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
		}
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Sets only 0x4, which lies inside the 0x7 mask, so the next pass rebinds the whole
			// row.
			mDirtyFlags = 0x4L
		}
		requestRebind()
	}

	companion object {

		@JvmField
		val sViewsWithIds: SparseIntArray
		init {
				sViewsWithIds = SparseIntArray()
				sViewsWithIds.put(R.id.rv_staff_buttons, 8)
		}

	}
}
