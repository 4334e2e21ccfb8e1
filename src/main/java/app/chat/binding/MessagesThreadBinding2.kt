/*
 * Binds a chat thread screen to its view model, updating the header, the draft text box, the
 * sender box, the message and thread lists and a container from four LiveData values and two
 * header settings. Each input owns a bit in mDirtyFlags. LiveData changes come back through
 * onFieldChange under the registration id used in executeBindings, and the setters set their bit
 * directly. executeBindings snapshots the mask, reads only the dirty LiveData, derives visibility
 * from the thread state, and writes only to the affected views. Listeners are attached only on the
 * full-refresh pass that invalidateAll triggers.
 */
package app.chat.binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.callbacks.ActionClickListener
import app.chat.thread.ThreadState
import app.di.TaggedDelegate
import com.branelor.chat.ui.header.ChatHeaderTextView
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.sender_box.SenderCenterBox
import com.branelor.sanardo.R.id as ResourceIds
import androidx.databinding.adapters.TextViewBindingAdapter as BindingHelpers
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import listeners.ItemClickListener
import android.os.Build

class MessagesThreadBinding2 : MessagesThreadBinding, ItemClickListener {
    /**
     * Handed to the edit text as its text watcher on the full-refresh pass.
     */
    @JvmField
    val callback: TaggedDelegate = TaggedDelegate(5, this)

    /**
     * Bits: 0x1 thread data, 0x2 draft text, 0x4 thread state, 0x8 container flag, 0x10 header
     * icon res, 0x20 header text color, 0x80 full refresh; -1 until invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Set as the toolbar's navigation click listener on the full-refresh pass.
     */
    @JvmField
    val navigationClickListener: ActionClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds))

    /**
     * Slots 8 to 15 are filled through sViewsWithIds.
     */
    private constructor(view: View, bindings: Array<Any?>) : super(null, view, bindings[13] as ChipGroup, bindings[7] as SenderCenterBox, bindings[9] as TextView, bindings[2] as ChatHeaderTextView, bindings[11] as ImageView, bindings[3] as ConstraintLayout, bindings[4] as AppCompatEditText, bindings[6] as RecyclerView, bindings[5] as RecyclerView, bindings[1] as Toolbar, bindings[10] as TextView) {
        (bindings[8] as AppBarLayout)
        (bindings[15] as Barrier)
        (bindings[12] as AppCompatTextView)
        (bindings[14] as Barrier)
        senderBox.setTag(null)
        headerView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        container.setTag(null)
        editText.setTag(null)
        messagesView.setTag(null)
        threadsView.setTag(null)
        toolbar.setTag(null)
        view.setTag(ResourceIds.dataBinding, this)
        this.navigationClickListener = ActionClickListener(1, 7, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 128 is 0x80, the full-refresh bit; each view-group mask tested in executeBindings
            // contains it, so every view is written on this pass.
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local id 0 is the thread data registration, 1 the draft text, 2 the thread state and 3
        // the container flag; only field id 0 marks the matching bit.
        when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> return onChangeViewModelNameFlag(fieldId)
            2 -> return onChangeViewModelRoleFlag(fieldId)
            3 -> return onChangeViewModelCreatedFlag(fieldId)
        }
        return false
    }

    /**
     * Handles local id 3, the threadDataMapped registration, by setting bit 0x8.
     */
    fun onChangeViewModelCreatedFlag(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Handles local id 1, the draftText registration, by setting bit 0x2.
     */
    fun onChangeViewModelNameFlag(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Handles local id 2, the threadDataSource registration, by setting bit 0x4.
     */
    fun onChangeViewModelRoleFlag(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear happen under the lock, so changes that arrive mid-bind set bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val bindingHeaderIconRes = this.headerIconRes
        val bindingHeaderTextColor = this.headerTextColor
        val viewModel = this.viewModel
        var threadUI: ThreadUI? = null
        var isGroupChat = false
        var draftTextData: LiveData<*>? = null
        var threadState: ThreadState? = null
        var isCreatingThread = false
        var isNewThread = false
        var showContainer: Boolean? = null
        var draftText: String? = null
        if (dirtyFlags and 0xffL != 0L) {
            // Thread data also decides the header text appearance, so a change to either header
            // setter (0x10 or 0x20) re-reads it too.
            if (dirtyFlags and 0xf1L != 0L) {
                val threadData = viewModel?.threadData
                // Registering under id 0 makes later value changes come back through onFieldChange
                // with local id 0.
                updateLiveDataRegistration(0, threadData)
                threadUI = threadData?.value as ThreadUI?
                isGroupChat = threadUI?.isGroupChat() ?: false
                if (dirtyFlags and 0xf1L != 0L) {
                    dirtyFlags = if (isGroupChat) {
                        dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags or 0x4000L
                    }
                }
            }
            if (dirtyFlags and 0xc2L != 0L) {
                draftTextData = viewModel?.draftText
                updateLiveDataRegistration(1, draftTextData)
                draftText = draftTextData?.value as String?
            }
            if (dirtyFlags and 0xc6L != 0L) {
                val threadStateData = viewModel?.threadDataSource
                updateLiveDataRegistration(2, threadStateData)
                threadState = threadStateData?.value as ThreadState?
                if (dirtyFlags and 0xc4L != 0L) {
                    isCreatingThread = threadState == ThreadState.CreatingThread
                    if (dirtyFlags and 0xc4L != 0L) {
                        // Bits 0x100/0x200 and 0x400/0x800 record which way isCreatingThread and
                        // isNewThread went, so the checks below test the other states only when
                        // these were false.
                        dirtyFlags = if (isCreatingThread) {
                            dirtyFlags or 0x200L
                        } else {
                            dirtyFlags or 0x100L
                        }
                    }
                }
                isNewThread = threadState == ThreadState.NewThread
                if (dirtyFlags and 0xc6L != 0L) {
                    dirtyFlags = if (isNewThread) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val showContainerData = viewModel?.threadDataMapped
                updateLiveDataRegistration(3, showContainerData)
                showContainer = showContainerData?.value as Boolean?
            }
        }
        // Example: with state SearchingRecipients and 0xc6 dirty, isNewThread is false and bit
        // 0x400 is set, so this is true; state NewThread sets 0x800 instead, and the block below
        // forces true.
        var isSearchingOrNew = dirtyFlags and 0x400L != 0L && threadState == ThreadState.SearchingRecipients
        // Conversation views show for CreatingThread or ExistingThread; ExistingThread is checked
        // only when bit 0x100 says the state was not CreatingThread.
        var showConversation = dirtyFlags and 0x100L != 0L && threadState == ThreadState.ExistingThread
        if (dirtyFlags and 0xc4L != 0L) {
            if (isCreatingThread) {
                showConversation = true
            }
        } else {
            // When neither thread-state nor full-refresh bits are set, this value goes unused,
            // because the sender box and message list are not touched below.
            showConversation = false
        }
        if (dirtyFlags and 0xc6L != 0L) {
            if (isNewThread) {
                isSearchingOrNew = true
            }
            if (dirtyFlags and 0xc6L != 0L) {
                // Bits 0x1000/0x2000 record whether the thread list depends on the draft text
                // (neither searching nor new) or is shown outright.
                dirtyFlags = if (isSearchingOrNew) {
                    dirtyFlags or 0x2000L
                } else {
                    dirtyFlags or 0x1000L
                }
            }
        } else {
            isSearchingOrNew = false
        }
        val textAppearanceFlags = dirtyFlags and 0xf1L
        // A null resource unboxes to 0; group chats use headerTextColor and other chats use
        // headerIconRes.
        val textAppearance = if (textAppearanceFlags != 0L) ViewDataBinding.safeUnbox(if (isGroupChat) bindingHeaderTextColor else bindingHeaderIconRes) else 0
        var showThreads = true
        var hasDraftText = false
        // Re-reads the draft when only the state changed: with mask 0x4 the draft bits 0xc2 are
        // clear, so draftText would still be null from above.
        if (dirtyFlags and 0x1000L != 0L) {
            if (viewModel != null) {
                draftTextData = viewModel.draftText
            }
            updateLiveDataRegistration(1, draftTextData)
            if (draftTextData != null) {
                draftText = draftTextData.value as String?
            }
            // A null draft counts as present (true) and an empty one as absent (false); "hi" gives
            // true.
            hasDraftText = !(draftText?.isEmpty() ?: false)
        }
        val threadsFlags = dirtyFlags and 0xc6L
        if (threadsFlags != 0L) {
            // Threads show while searching or starting a new thread, and otherwise only when there
            // is draft text.
            if (!isSearchingOrNew) {
                showThreads = hasDraftText
            }
        } else {
            showThreads = false
        }
        if (dirtyFlags and 0xc4L != 0L) {
            BindingAdapters.setVisible(senderBox, showConversation)
            BindingAdapters.setVisible(messagesView, showConversation)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            headerView.thread = threadUI
        }
        // TextView.setTextAppearance(int) exists only from API 23, so older devices keep their
        // current appearance.
        if (textAppearanceFlags != 0L && Build.VERSION.SDK_INT >= 23) {
            headerView.setTextAppearance(textAppearance)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            BindingAdapters.setVisible(container, showContainer)
        }
        if (dirtyFlags and 0xc2L != 0L) {
            BindingHelpers.setText(editText, draftText)
        }
        // These listeners depend on no variable, so they are attached only on the full-refresh
        // pass.
        if (dirtyFlags and 0x80L != 0L) {
            BindingHelpers.setTextWatcher(editText, null, null, null, callback)
            toolbar.setNavigationOnClickListener(navigationClickListener)
        }
        if (threadsFlags != 0L) {
            BindingAdapters.setVisible(threadsView, showThreads)
        }
    }

    /**
     * Every source id does the same thing: it sets a fresh object on messagesData, so observers
     * see each click as a distinct value.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.messagesData.setValue(Any())
        }
    }

    /**
     * Only the header text appearance uses this value, through mask 0xf1.
     */
    override fun setHeaderIconRes(headerIconRes: Int?) {
        this.headerIconRes = headerIconRes
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setHeaderTextColor(headerTextColor: Int?) {
        this.headerTextColor = headerTextColor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(39)
        requestRebind()
    }

    // The screen's variables are set through their setters and the view model field; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Lists the views that have no binding expressions, together with the slot each gets in the
     * mapBindings array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ResourceIds.appBarLayout, 8)
            sViewsWithIds.put(ResourceIds.headerSubtitle, 9)
            sViewsWithIds.put(ResourceIds.translationAtribution, 10)
            sViewsWithIds.put(ResourceIds.ivGoogleAttribution, 11)
            sViewsWithIds.put(ResourceIds.toLabel, 12)
            sViewsWithIds.put(ResourceIds.chipGroup, 13)
            sViewsWithIds.put(ResourceIds.topBarrier, 14)
            sViewsWithIds.put(ResourceIds.bottomBarrier, 15)
        }
    }
}
