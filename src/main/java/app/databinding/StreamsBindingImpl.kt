/*
 * Binds a streams screen's view model to its views: a chip, a swipe-to-refresh list, empty-state
 * texts, a wait indicator and a scrolling header. Observed LiveData and StateFlow sources report
 * changes through onFieldChange, which sets one bit per source in dirtyFlags. executeBindings then
 * takes and clears those bits under a lock, recomputes only the sections whose masks match, and
 * pushes the results to the views. Extra bits above 0x200 are added to the local copy during a
 * pass to carry results such as loading or badge presence into later sections.
 */
package app.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.badges2.Badge
import app.binding.callbacks.ActionClickListener
import app.collect.state.DiningItemList
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import app.models.AuthServiceUser
import app.classes.models.ClassModel
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.sanardo.R
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import listeners.ClickHandler
import handlers.ClickHandlerImpl.Listener as OnClickHandler
import de.PostFilter
import handlers.ClickHandlerImpl

/**
 * Serves as the generated binding and as the target of its own listeners, so view callbacks land
 * back in this class.
 */
class StreamsBindingImpl : StreamsFragmentBinding, ClickHandler, OnClickHandler {
    // Bits 0x1-0x80 mark the observed fields, 0x200 requests a full rebind
    var dirtyFlags: Long = -1L

    /**
     * The fields below are views that the superclass constructor does not take, pulled from the
     * mapped bindings array.
     */
    val headerLayout: ConstraintLayout

    val emptyClassesLayout: LinearLayout

    val emptyClassesText: TextView

    /**
     * Set on the chip during the first full rebind; built with this binding as its handler.
     */
    val clickListener: ActionClickListener

    /**
     * Passed to the swipe layout during the first full rebind; built with this binding as its
     * handler.
     */
    val refreshListener: ClickHandlerImpl

    /**
     * Maps the layout into 17 slots; views found by id take the indexes listed in idToIndex, and
     * the other indexes used here are filled by mapBindings as well.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 17, null, idToIndex))

    private constructor(view: View, bindings: Array<out Any?>) : super(
        null,
        view, bindings[5] as Chip, bindings[16] as ImageView,
        bindings[14] as PermissionEmbedded, bindings[15] as WaitProgress,
        bindings[6] as RecyclerView, bindings[3] as SwipeRefreshLayout,
        bindings[12] as TabLayout, bindings[2] as MaterialTextView,
        bindings[4] as MaterialTextView, bindings[7] as WaitListProgress
    ) {
        // Clears the tags that mapBindings used to find these views, so no layout tag is left on
        // them once the binding exists.
        chip.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        headerLayout = bindings[1] as ConstraintLayout
        headerLayout.setTag(null)
        emptyClassesLayout = bindings[8] as LinearLayout
        emptyClassesLayout.setTag(null)
        emptyClassesText = bindings[9] as TextView
        emptyClassesText.setTag(null)
        recyclerView.setTag(null)
        swipeRefresh.setTag(null)
        headerText.setTag(null)
        subheaderText.setTag(null)
        waitList.setTag(null)
        // Stores the binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this)
        clickListener = ActionClickListener(2, 21, this)
        refreshListener = ClickHandlerImpl(9, this)
        // Must run last: it sets the full-rebind bit 0x200, so the first executeBindings
        // recomputes every section and wires both listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Any bit left, whether set by a source or by invalidateAll, means a pass is still due.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Replaces rather than adds to the flags; 0x200 alone matches every section mask in
        // executeBindings.
        synchronized(this) { dirtyFlags = 512L }
        requestRebind()
    }

    // Local field ids: 0 class list, 1 user, 2 post filter, 3 classes, 4 badge, 5 paged list, 6 tab index, 7 network state
    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Each local id sets one bit, from 0 to 0x1 up to 7 to 0x80. Only fieldId 0, a change of
        // the whole value, counts; any other fieldId or unknown local id returns false and
        // schedules nothing.
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
                    return true
                }
                return false
            }
            1 -> return onChangeUser(fieldId)
            2 -> return onChangePostFilter(fieldId)
            3 -> return onChangeClassesCollectResource(fieldId)
            4 -> return onChangeMediatorMessageSelectedBadge(fieldId)
            5 -> return onChangePagedListCollectDiningItemList(fieldId)
            6 -> return onChangeTabIndexInt(fieldId)
            7 -> return onChangeNetworkState(fieldId)
        }
        return false
    }

    /**
     * Mediator bit 0x10 feeds the badge section, mask 0x390.
     */
    fun onChangeMediatorMessageSelectedBadge(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        }
        return false
    }

    fun onChangeClassesCollectResource(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    fun onChangePostFilter(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    fun onChangeTabIndexInt(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
            return true
        }
        return false
    }

    fun onChangePagedListCollectDiningItemList(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        }
        return false
    }

    fun onChangeNetworkState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
            return true
        }
        return false
    }

    /**
     * User bit 0x2 drives the empty-classes text, mask 0x302.
     */
    fun onChangeUser(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    /**
     * The viewId is ignored. With no view model set nothing happens; otherwise invalidating the
     * data source factory makes the post list reload.
     */
    override fun onClick(viewId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.streamsDataSourceFactory.invalidate()
        }
    }

    public override fun executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = viewModel
        var networkStateValue: Resource2<*>? = null
        var classListEmpty = false
        var classesValue: String? = null
        var postFilterValue: PostFilter? = null
        var classesCollectValue: String? = null
        var hasBadge = false
        var viewModelPagedList: LiveData<out DiningItemList?>? = null
        var pagedListValue: DiningItemList? = null
        var tabIndexListSize = 0
        var tabIndexValue = 0
        var isLoading = false
        var isNotLoading = false
        var viewModelNetworkState: LiveData<out Resource2<*>?>? = null
        // 0x3ff covers every source bit plus 0x100 and 0x200. Each block below tests its source
        // bit together with 0x300, so a full rebind runs all of them.
        if (dirtyFlags and 0x3ffL != 0L) {
            if (dirtyFlags and 0x301L != 0L) {
                val viewModelClassList = viewModel?.classList
                // Registering under local id 0 is what makes later class list changes come back
                // through onFieldChange with that id.
                updateLiveDataRegistration(0, viewModelClassList)
                val classListValue = viewModelClassList?.value
                if (classListValue != null) {
                    classListEmpty = classListValue.isEmpty()
                }
            }
            if (dirtyFlags and 0x302L != 0L) {
                val viewModelUser = viewModel?.userFlow
                // The user comes from a StateFlow, so it is registered through the StateFlow
                // helper under local id 1 rather than as LiveData.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelUser)
                val userValue: AuthServiceUser? = viewModelUser?.value
                var userValueIsGuardian = false
                if (userValue != null) {
                    userValueIsGuardian = userValue.isGuardian()
                }
                if (dirtyFlags and 0x302L != 0L) {
                    if (userValueIsGuardian) {
                        dirtyFlags = dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000L
                    }
                }
                // With no user, or a user who is not a guardian, the general text is used;
                // guardians get the student-specific wording.
                if (userValueIsGuardian) {
                    classesValue = emptyClassesText.getResources()
                        .getString(R.string.this_student_has_no_active_classes)
                } else {
                    classesValue = emptyClassesText.getResources().getString(R.string.no_active_classes)
                }
            }
            if (dirtyFlags and 0x304L != 0L) {
                val viewModelPostFilter = viewModel?.selectedTab
                updateLiveDataRegistration(2, viewModelPostFilter)
                if (viewModelPostFilter != null) {
                    postFilterValue = viewModelPostFilter.value
                }
            }
            if (dirtyFlags and 0x308L != 0L) {
                val viewModelClasses = viewModel?.classDetails
                updateLiveDataRegistration(3, viewModelClasses)
                val classesResource = viewModelClasses?.value
                val classesData: ClassModel? = classesResource?.data
                if (classesData != null) {
                    classesCollectValue = classesData.name
                }
            }
            // Mask 0x390 runs this block when the mediator or the network state changes, since the
            // chip depends on both.
            if (dirtyFlags and 0x390L != 0L) {
                val viewModelMediator = viewModel?.mediator
                updateLiveDataRegistration(4, viewModelMediator)
                val mediatorValue: Int? = viewModelMediator?.value
                // A null mediator value counts as 0. For example, a value of 3 gives hasBadge true
                // and sets 0x800, so the network state is checked below; 0 sets 0x400 instead.
                hasBadge = (if (mediatorValue != null) mediatorValue else 0) > 0
                if (dirtyFlags and 0x390L != 0L) {
                    if (hasBadge) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
            }
            // Post list and tab index share one block because the header scroll rule compares the
            // list size with the tab index.
            if (dirtyFlags and 0x360L != 0L) {
                var viewModelTabIndex: LiveData<out Int?>? = null
                if (viewModel != null) {
                    viewModelPagedList = viewModel.posts
                    viewModelTabIndex = viewModel.tabIndex
                }
                updateLiveDataRegistration(5, viewModelPagedList)
                updateLiveDataRegistration(6, viewModelTabIndex)
                if (viewModelPagedList != null) {
                    pagedListValue = viewModelPagedList.value
                }
                val tabIndexValue2: Int? = viewModelTabIndex?.value
                // A missing list counts as size 0; safeUnbox below turns a null tab index into 0
                // as well.
                tabIndexListSize = if (pagedListValue != null) pagedListValue.size else 0
                tabIndexValue = ViewDataBinding.safeUnbox(tabIndexValue2)
            }
            // Mask 0x3a0 runs on network state or post list changes. The bits added here let later
            // sections know which loading branch was taken.
            if (dirtyFlags and 0x3a0L != 0L) {
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.networkState
                }
                updateLiveDataRegistration(7, viewModelNetworkState)
                if (viewModelNetworkState != null) {
                    networkStateValue = viewModelNetworkState.value
                }
                isLoading = networkStateValue is LoadingResource<*>
                if (dirtyFlags and 0x3a0L != 0L) {
                    if (isLoading) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
                isNotLoading = !isLoading
                if (dirtyFlags and 0x3a0L != 0L) {
                    if (isNotLoading) {
                        dirtyFlags = dirtyFlags or 0x2000L or 0x8000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L or 0x4000L
                    }
                }
            }
        }
        var pagedListEmpty = false
        var showList = false
        // 0x8a000 matches after either loading branch above, because loading sets 0x80000 and not
        // loading sets 0x2000 and 0x8000. showList is set only in the not-loading case, via
        // 0x8000.
        if (dirtyFlags and 0x8a000L != 0L) {
            if (viewModel != null) {
                viewModelPagedList = viewModel.posts
            }
            updateLiveDataRegistration(5, viewModelPagedList)
            if (viewModelPagedList != null) {
                pagedListValue = viewModelPagedList.value
            }
            if (pagedListValue != null) {
                pagedListEmpty = pagedListValue.isEmpty()
            }
            if (dirtyFlags and 0x8000L != 0L) {
                showList = !pagedListEmpty
            }
        }
        var showBadgeChip = false
        // 0x800 is present only when the badge block found a count above 0.
        if (dirtyFlags and 0x800L != 0L) {
            if (viewModel != null) {
                viewModelNetworkState = viewModel.networkState
            }
            updateLiveDataRegistration(7, viewModelNetworkState)
            // The chip is shown only when the network state is a SuccessResource; loading, other
            // states or null hide it.
            showBadgeChip = (if (viewModelNetworkState != null) viewModelNetworkState.value else networkStateValue) is SuccessResource<*>
        }
        // Hides the chip whenever the badge block did not run or found no badge, so a stale result
        // from this pass is never shown.
        if (dirtyFlags and 0x390L == 0L || !hasBadge) {
            showBadgeChip = false
        }
        var showEmptyMessage = false
        // Only while not loading can an empty list show the empty message. Only while loading is
        // pagedListEmpty kept, so it means an empty list that is still loading. For example,
        // loading with no posts shows only the wait list; finished with 3 posts shows only the
        // recycler view.
        if (dirtyFlags and 0x3a0L != 0L) {
            showEmptyMessage = if (isNotLoading) pagedListEmpty else false
            if (!isNotLoading) {
                showList = false
            }
            if (!isLoading) {
                pagedListEmpty = false
            }
        } else {
            // Without a network or list change these values are not used, since the views that
            // take them are updated only under 0x3a0.
            pagedListEmpty = false
            showList = false
        }
        if (dirtyFlags and 0x390L != 0L) {
            BindingAdapters.setVisible(chip, showBadgeChip)
        }
        // Listeners are attached only on a full rebind, which the constructor forces once.
        if (dirtyFlags and 0x200L != 0L) {
            chip.setOnClickListener(clickListener)
            BindingAdapters.setRefreshListener(swipeRefresh, refreshListener)
        }
        if (dirtyFlags and 0x360L != 0L) {
            val layoutParams = headerLayout.getLayoutParams() as AppBarLayout.LayoutParams
            // Scrolling is enabled only when the list holds more items than the tab index plus
            // one. For example, 5 posts on tab 1 gives 5 > 2, so the header scrolls away; 2 posts
            // on tab 1 gives 2 > 2 false and the header stays fixed.
            if (tabIndexListSize > tabIndexValue + 1) {
                layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                )
            } else {
                layoutParams.setScrollFlags(0)
            }
            // Setting the params back on the view is what makes the new scroll flags take effect.
            headerLayout.setLayoutParams(layoutParams)
        }
        // The empty-classes layout shows only once a class list value exists and is empty; with no
        // value it stays hidden.
        if (dirtyFlags and 0x301L != 0L) {
            BindingAdapters.setVisible(emptyClassesLayout, classListEmpty)
        }
        if (dirtyFlags and 0x302L != 0L) {
            TextViewBindingAdapter.setText(emptyClassesText, classesValue)
        }
        if (dirtyFlags and 0x3a0L != 0L) {
            BindingAdapters.setVisible(recyclerView, showList)
            BindingAdapters.setVisible(subheaderText, showEmptyMessage)
            BindingAdapters.setVisible(waitList, pagedListEmpty)
        }
        if (dirtyFlags and 0x308L != 0L) {
            // Both the text and the content description come from the class name, and both become
            // null when there is no class data.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                headerText.setContentDescription(classesCollectValue)
            }
            TextViewBindingAdapter.setText(headerText, classesCollectValue)
        }
        if (dirtyFlags and 0x304L != 0L) {
            // Picks the empty-state text for the selected post filter. Every PostFilter value has
            // its own string, so no default case is needed.
            val text = when (postFilterValue!!) {
                PostFilter.ALL_POSTS -> subheaderText.getResources().getText(R.string.no_posts)
                PostFilter.ANNOUNCEMENTS -> subheaderText.getResources().getText(R.string.no_announcements)
                PostFilter.CLASSWORK -> subheaderText.getResources().getText(R.string.empty_classwork_msg)
            }
            subheaderText.setText(text)
        }
    }

    /**
     * Links view ids with no binding tag to their slot in the mapped bindings array; the
     * constructor reads slots 12, 14, 15 and 16 from it.
     */
    companion object {
        @JvmField
        val idToIndex = SparseIntArray()

        init {
            idToIndex.put(R.id.appBarLayout, 10)
            idToIndex.put(R.id.tv_title, 11)
            idToIndex.put(R.id.tabLayout_stream, 12)
            idToIndex.put(R.id.cl_streams_container, 13)
            idToIndex.put(R.id.notification_permission, 14)
            idToIndex.put(R.id.progress_indicator_container, 15)
            idToIndex.put(R.id.ivGoogleAttribution, 16)
        }
    }

    // The refresh listener's callback: a swipe refreshes as onClick does.
    override fun _internalCallbackOnRefresh(sourceId: Int) = onClick(sourceId)

    // The view model is set through its field; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
