/*
 * Binds the classwork assignments screen to ClassworkListViewModel. Five LiveData sources are
 * observed under local ids 0 to 4: the empty-state resource, the loading resource, the paged
 * assignments, the class and the badge. Each change sets the bit 1 shl id in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock and rereads only the sources whose
 * bits are set, adding derived bits to its local copy so that a second group of reads depends on
 * the first. From the results it sets the header text and the visibility of the chip, subtitle,
 * content and progress views, while the refresh and index callbacks both call refreshAssignments.
 */
package app.classwork.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.badges2.Badge;
import androidx.paging.PagedList;
import app.core.LoadingResource;
import app.core.Resource2;
import app.core.SuccessResource;
import app.classes.models.ClassModel;
import app.binding.callbacks.ActionClickListener;

import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import java.util.AbstractCollection;


import listener.IndexCallback;

import handlers.ClickHandlerImpl;



public final class ClassworkAssignmentsBindingImpl extends ClassworkListBinding
    implements ClickHandlerImpl.Listener, IndexCallback
{
    /**
     * Maps the layout ids of views that carry no binding tag to slots 7 to 16 of the array that
     * mapBindings fills, so the constructor can cast them by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built with source id 1 and this binding as its Listener, and attached to the refresh layout
     * only on a pass with bit 0x40.
     */
    public final ClickHandlerImpl mCallback2;
    /**
     * Chip click listener, built with ids 2 and 9 and this binding, which as IndexCallback answers
     * onIndex by refreshing.
     */
    public final ActionClickListener mCallback3;
    // Bits of observables and derived states awaiting a rebind.
    public long mDirtyFlags;

    static {
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.toolbar, 7);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tv_title, 8);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tabLayout_assignments, 9);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.rv_assignments, 10);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.iv_avatar, 11);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tv_teacher, 12);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tv_date, 13);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tv_title_placeholder, 14);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.tv_instructions, 15);
        ClassworkAssignmentsBindingImpl.sViewsWithIds.put(R.id.ivTranslatedByGoogle, 16);
    }

    public ClassworkAssignmentsBindingImpl(final View view) {
        // mapBindings fills 17 slots: tagged views at their tag index 0 to 6, and the rest at the
        // slots listed in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, ClassworkAssignmentsBindingImpl.sViewsWithIds));
    }

    private ClassworkAssignmentsBindingImpl(final View view, final Object[] array) {
        super(null, view, (Chip)array[3], (ImageView)array[16], (MaterialTextView)array[4], (ConstraintLayout)array[6], (RecyclerView)array[10], (SwipeRefreshLayout)array[2], (TabLayout)array[9], (MaterialTextView)array[1], (WaitListProgress)array[5]);
        this.mDirtyFlags = -1L;
        this.chip.setTag(null);
        ((CoordinatorLayout)array[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.headerView.setTag(null);
        this.progressView.setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback2 = new ClickHandlerImpl(1, this);
        this.mCallback3 = new ActionClickListener(2, 9, this);
        // invalidateAll replaces the -1 set above with 0x40 alone and requests a rebind; 0x40 lies
        // inside every read mask, so the first pass reads every source and attaches both
        // listeners.
        this.invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id given to updateLiveDataRegistration, and each case sets that source's
        // bit, 1 shl n; returning true asks the base to schedule a rebind, and an unknown id
        // returns false.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeTabSelection(n2);
            }
            case 3: {
                return this.onChangeViewModelTitle(n2);
            }
            case 2: {
                return this.onChangeAssignmentsItems(n2);
            }
            case 1: {
                return this.onChangeViewModelSearch(n2);
            }
            case 0: {
                // Only a change reported with id 0 counts; any other id leaves the flags alone and
                // returns false.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Sets bit 0x4 for local id 2, the paged assignments list, under the same lock that
     * executeBindings uses to take the flags.
     */
    public final boolean onChangeAssignmentsItems(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2 for local id 1, which executeBindings registers for the assignments-loading
     * LiveData.
     */
    public final boolean onChangeViewModelSearch(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x10 for local id 4, the badge LiveData.
     */
    public final boolean onChangeTabSelection(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x8 for local id 3, the class whose name becomes the header.
     */
    public final boolean onChangeViewModelTitle(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onIndex(final int n) {
        // With no view model set, the index callback does nothing.
        final ClassworkListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshAssignments();
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassworkListViewModel viewModel = this.viewModel;
        boolean loading;
        boolean loaded;
        String title;
        boolean hasBadge;
        // 0x7F covers bits 0 to 6; if none is set, nothing is reread and every later guard fails,
        // because the derived bits are only added inside this block.
        if ((mDirtyFlags & 0x7FL) != 0x0L) {
            // 0x66 is loading (0x2), items (0x4), 0x20 and the full-invalidate bit 0x40; items is
            // included because the loading state decides below whether the list is read.
            if ((mDirtyFlags & 0x66L) != 0x0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getAssignmentsLoading();
                }
                else {
                    loadingData = null;
                }
                // Registering id 1 keeps the observer on the current LiveData so its next change
                // reaches onFieldChange; passing null drops the old registration.
                this.updateLiveDataRegistration(1, loadingData);
                Resource2 resource;
                if (loadingData != null) {
                    resource = (Resource2)loadingData.getValue();
                }
                else {
                    resource = null;
                }
                loading = resource instanceof LoadingResource;
                loaded = resource instanceof SuccessResource;
                // The outcome goes only into the local copy as derived bits: 0x100 for loading or
                // 0x80 if not, and 0x1000 for loaded or 0x800 if not; 0x1100 later triggers the
                // list read.
                if ((mDirtyFlags & 0x66L) != 0x0L) {
                    mDirtyFlags |= loading ? 256L : 128L;
                }
                if ((mDirtyFlags & 0x66L) != 0x0L) {
                    mDirtyFlags |= loaded ? 4096L : 2048L;
                }
            }
            else {
                loaded = false;
                loading = false;
            }
            // 0x68 is the class source (0x8), 0x20 or 0x40; the title is null when the view model,
            // the LiveData or its value is missing.
            if ((mDirtyFlags & 0x68L) != 0x0L) {
                LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getClassesFlow();
                }
                else {
                    titleData = null;
                }
                this.updateLiveDataRegistration(3, titleData);
                ClassModel holder;
                if (titleData != null) {
                    holder = (ClassModel)titleData.getValue();
                }
                else {
                    holder = null;
                }
                ClassModel chatMessageData;
                if (holder != null) {
                    chatMessageData = holder;
                }
                else {
                    chatMessageData = null;
                }
                if (chatMessageData != null) {
                    title = chatMessageData.getName();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            // 0x71 is the empty-state source (0x1), the badge (0x10), 0x20 or 0x40, because the
            // chip depends on both values.
            if ((mDirtyFlags & 0x71L) != 0x0L) {
                LiveData badgeData;
                if (viewModel != null) {
                    badgeData = viewModel.getClassworkBadge();
                }
                else {
                    badgeData = null;
                }
                this.updateLiveDataRegistration(4, badgeData);
                Badge badge;
                if (badgeData != null) {
                    badge = (Badge)badgeData.getValue();
                }
                else {
                    badge = null;
                }
                // A null badge counts as 0, so only a count of at least 1 sets hasBadge, and bit
                // 0x400 then enables the empty-state read.
                hasBadge = (badge != null ? badge.getCount() : 0) > 0;
                if ((mDirtyFlags & 0x71L) != 0x0L) {
                    mDirtyFlags |= hasBadge ? 1024L : 512L;
                }
            }
            else {
                hasBadge = false;
            }
        }
        else {
            title = null;
            loaded = false;
            loading = false;
            hasBadge = false;
        }
        boolean filterLoaded;
        // The empty-state resource is read only after a positive badge count, and filterLoaded is
        // true when its value is a SuccessResource.
        if ((mDirtyFlags & 0x400L) != 0x0L) {
            LiveData emptyData;
            if (viewModel != null) {
                emptyData = viewModel.getAssignmentsEmpty();
            }
            else {
                emptyData = null;
            }
            this.updateLiveDataRegistration(0, emptyData);
            filterLoaded = (emptyData != null ? (Resource2)emptyData.getValue() : null) instanceof SuccessResource;
        }
        else {
            filterLoaded = false;
        }
        boolean empty;
        // 0x1100 means loading or loaded; the list is read only then, because its emptiness drives
        // the progress view and the empty views.
        if ((mDirtyFlags & 0x1100L) != 0x0L) {
            LiveData itemsData;
            if (viewModel != null) {
                itemsData = viewModel.getAssignments();
            }
            else {
                itemsData = null;
            }
            this.updateLiveDataRegistration(2, itemsData);
            AbstractCollection diningItemList;
            if (itemsData != null) {
                diningItemList = (PagedList)itemsData.getValue();
            }
            else {
                diningItemList = null;
            }
            // A missing LiveData or a null value counts as not empty, which hides the empty views
            // and the progress view.
            if (diningItemList != null) {
                empty = diningItemList.isEmpty();
            }
            else {
                empty = false;
            }
        }
        else {
            empty = false;
        }
        final long loadingFlags = mDirtyFlags & 0x66L;
        boolean showProgress;
        if (loadingFlags != 0x0L) {
            // Example: a LoadingResource with an empty list gives showProgress true and empty
            // false, while a SuccessResource with an empty list gives showProgress false and empty
            // true, showing the subtitle and content; a non-empty list hides all three.
            showProgress = loading ? empty : false;
            if (!loaded) {
                empty = false;
            }
        }
        else {
            empty = false;
            showProgress = false;
        }
        final long badgeFlags = mDirtyFlags & 0x71L;
        // Without a badge pass or a positive count, the chip is hidden whatever the empty-state
        // resource holds.
        if (badgeFlags == 0x0L || !hasBadge) {
            filterLoaded = false;
        }
        if (badgeFlags != 0x0L) {
            BindingAdapters.setVisible(this.chip, filterLoaded);
        }
        // Bit 0x40 comes only from invalidateAll, so the listeners are attached on the first pass
        // after construction or after a full invalidate.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            this.chip.setOnClickListener(this.mCallback3);
            BindingAdapters.setOnRefreshListener(this.refreshLayout, this.mCallback2);
        }

        // Visibility is pushed only when the loading group was recomputed; otherwise the views
        // keep their last state.
        if (loadingFlags != 0x0L) {
            BindingAdapters.setVisible(this.subtitleView, empty);
            BindingAdapters.setVisible(this.contentLayout, empty);
            BindingAdapters.setVisible(this.progressView, showProgress);
        }
        // The header is rewritten only after a title pass, and it may be set to null.
        if ((mDirtyFlags & 0x68L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x40 before the first pass, means a rebind is due.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: pending field bits are dropped, because 0x40 alone
            // rereads every source.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /** The list's pull to refresh reloads the assignments, as the new-posts chip does. */
    @Override
    public final void _internalCallbackOnRefresh(final int sourceId) {
        final ClassworkListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshAssignments();
        }
    }

    // The view model is set through the base's field; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
