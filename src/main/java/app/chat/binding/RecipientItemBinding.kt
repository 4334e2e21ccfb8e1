/*
 * Binds one recipient row, made of an avatar, a selected-state icon and a name label, and handles
 * taps that add the recipient to the view model's selection. The recipient setter sets bit 0x2,
 * the recipient's isSelected observable reports through onFieldChange as bit 0x1, and
 * invalidateAll sets the full-refresh bit 0x8. executeBindings re-reads the recipient's details
 * only for 0x2 or 0x8; a selection change alone just swaps which image is visible. A tap checks
 * the participant limit, extends the selected list and starts thread creation in the view model's
 * scope.
 */
package app.chat.binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.binding.callbacks.ActionClickListener
import app.chat.thread.CreateThreadCoroutine2
import app.chat.thread.NoOpItemCallback
import app.chat.thread.ThreadState
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R.id as ResourceIds
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import listeners.ItemClickListener
import android.os.Build

class RecipientItemBinding : AbstractMessagesThreadBinding, ItemClickListener {
    /**
     * Bits: 0x1 selection observable, 0x2 recipient, 0x8 full refresh; -1 until invalidateAll
     * replaces it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val root: ConstraintLayout

    /**
     * Attached to the row's root on the full-refresh pass.
     */
    @JvmField
    val mclickListenerOnClickRecipient: ActionClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))

    private constructor(view: View, bindings: Array<Any?>) : super(null, view, bindings[1] as ImageView, bindings[2] as ImageView, bindings[5] as TextView, bindings[3] as TextView) {
        (bindings[4] as Barrier)
        avatar.setTag(null)
        flagIcon.setTag(null)
        this.root = (bindings[0] as ConstraintLayout)
        this.root.setTag(null)
        subtitle.setTag(null)
        view.setTag(ResourceIds.dataBinding, this)
        this.mclickListenerOnClickRecipient = ActionClickListener(1, 7, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setRecipient(recipientUI: RecipientUI?) {
        this.recipient = recipientUI
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local id 0, the isSelected registration, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false
        }
        var changed = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    override fun executeBindings() {
        var avatarUrl: String?
        var fullName: String?
        var firstName: String? = null
        var placeHolderFontColor = 0
        var placeHolderBackgroundColor = 0
        var recipientIsSelected = false
        var bindingRecipientIsSelectedGet: ObservableBoolean? = null
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val recipient = this.recipient
        // Mask 0xb covers all inputs, but the details block below needs 0xa, so a selection-only
        // change (0x1) skips re-reading the recipient.
        val selectedFlags = dirtyFlags and 0xbL
        val bindingRecipientIsSelectedGet2: Boolean
        if (selectedFlags != 0L) {
            if (dirtyFlags and 0xaL != 0L && recipient != null) {
                placeHolderFontColor = recipient.getPlaceHolderFontColor()
                avatarUrl = recipient.avatarUrl
                fullName = recipient.fullName
                placeHolderBackgroundColor = recipient.getPlaceHolderBackgroundColor()
                firstName = recipient.firstName
            } else {
                avatarUrl = null
                fullName = null
                firstName = null
            }
            if (recipient != null) {
                bindingRecipientIsSelectedGet = recipient.isSelected
            }

            // Registering under id 0 means a later change of isSelected arrives at onFieldChange
            // with local id 0; with no recipient, null is passed, which drops the earlier
            // registration and leaves the value false.
            updateRegistration(0, bindingRecipientIsSelectedGet)
            if (bindingRecipientIsSelectedGet != null) {
                recipientIsSelected = bindingRecipientIsSelectedGet.get()
            }

            bindingRecipientIsSelectedGet2 = recipientIsSelected
        } else {
            fullName = null
            avatarUrl = null
            bindingRecipientIsSelectedGet2 = false
        }
        if (dirtyFlags and 0xaL != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                avatar.setContentDescription(firstName)
                subtitle.setContentDescription(fullName)
            }
            // The full name feeds the avatar placeholder, drawn with the recipient's placeholder
            // colors.
            BindingAdapters.loadAvatar(avatar, avatarUrl, fullName, null, placeHolderBackgroundColor, placeHolderFontColor)
            TextViewBindingAdapter.setText(subtitle, fullName)
        }
        if (selectedFlags != 0L) {
            // Selected rows show the flag icon in place of the avatar, and unselected rows show
            // the reverse.
            BindingAdapters.setVisible(avatar, !bindingRecipientIsSelectedGet2)
            BindingAdapters.setVisible(flagIcon, bindingRecipientIsSelectedGet2)
        }
        if (dirtyFlags and 0x8L != 0L) {
            root.setOnClickListener(mclickListenerOnClickRecipient)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        val recipient = this.recipient
        val viewModel = this.viewModel
        if (viewModel != null) {
            // A tap requires the recipient to be set.
            val recipientUI: RecipientUI = recipient!!
            val _recipientsWrapper = viewModel.filesState
            // Example: with maxParticipants 3 and three recipients selected, the tap only sends
            // the empty no-op action; with two selected, the recipient is appended and the list
            // grows to three.
            if ((_recipientsWrapper.value as List<*>).size == (viewModel.maxParticipants.value as Number).toInt()) {
                viewModel.onAction(NoOpItemCallback.EMPTY)
            } else {
                // A new list replaces the old one instead of mutating the LiveData's current
                // value.
                val newList: MutableList<RecipientUI> = ArrayList<RecipientUI>()
                newList.addAll(_recipientsWrapper.value as Collection<RecipientUI>)
                // A recipient already in the list is not added again and no state is posted, but
                // the list is still reassigned and thread creation still launched.
                if (!newList.contains(recipientUI)) {
                    recipientUI.isSelected.set(true)
                    newList.add(recipientUI)
                    // postValue hands the state to the main thread later, so it lands after the
                    // synchronous list assignment below.
                    viewModel.threadDataNewThread.postValue(ThreadState.CreatingThread)
                }
                _recipientsWrapper.value = newList
                val userIds = (_recipientsWrapper.value as Iterable<RecipientUI>).map { it.userId }
                // Runs thread creation with the current selection in the view model's scope, so
                // the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { CreateThreadCoroutine2(viewModel, _recipientsWrapper.value as List<RecipientUI>).run() }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Maps barrier and tv_participant_role, which have no binding expressions, to slots 4 and
         * 5.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ResourceIds.barrier, 4)
            sViewsWithIds.put(ResourceIds.tv_participant_role, 5)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
