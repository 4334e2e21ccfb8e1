/*
 * Binds the dining screen. The toolbar's title and subtitle come from two view-model LiveData. The
 * visibility of the list, the menu panel and the empty text follows a loading state and a paged
 * list. The breakfast, lunch and dinner texts come from the view model's current Menu. Four
 * LiveData are watched as local fields 0 to 3, and each sets its own dirty bit through
 * onFieldChange. executeBindings snapshots and clears the bits, adds branch bits for the loading
 * state and updates only the views whose inputs changed. A pull to refresh calls the view model's
 * refreshData.
 */
package dining.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.LoadingResource;
import app.core.Resource2;

import app.assessment.network.Menu;

import androidx.paging.PagedList;

import com.branelor.media.dining.ui.DiningViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import handlers.ClickHandlerImpl;
import com.branelor.sanardo.R;
import com.google.android.material.card.MaterialCardView;


public final class DiningFragmentBindingImpl extends DiningFragmentBinding implements ClickHandlerImpl.Listener {

    // Views that only have an id and no binding expression
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits are 0x1 paged data LiveData, 0x2 title LiveData, 0x4 subtitle LiveData, 0x8 menus
     * LiveData, 0x20 view model and 0x40 full rebind; 0x80 to 0x400 are set on the local copy to
     * record the loading branch.
     */
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView2;

    @Nullable
    public final ClickHandlerImpl mboundView0androidSwipeRefreshLayoutOnRefreshListener;

    static {
        // These three views have ids but no expressions; the map gives them slots 15 to 17 in the
        // bindings array so the constructor can still cast them.
        sViewsWithIds.put(com.branelor.sanardo.R.id.appBarLayout, 15);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_dining_disclaimer, 16);
        sViewsWithIds.put(R.id.cv_profile, 17);
    }

    public DiningFragmentBindingImpl(@NonNull final View root) {
        // mapBindings fills 18 slots (0 to 17), and the private constructor casts each slot to a
        // fixed view type, so slot indexes and view types must stay matched.
        this(null, root, mapBindings(null, root, 18,
                null, sViewsWithIds));
    }
    private DiningFragmentBindingImpl(@Nullable final Object component, @NonNull View root, @NonNull Object[] bindings) {
        super(component, root, (AppBarLayout) bindings[15]
                , (AppCompatButton) bindings[16]
                , (ConstraintLayout) bindings[5]
                , (NestedScrollView) bindings[4]
                , (RecyclerView) bindings[13]
                , (SwipeRefreshLayout) bindings[12]
                , (MaterialToolbar) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (MaterialTextView) bindings[3]
                , (View) bindings[14]
                );
        this.cvProfile = (MaterialCardView) bindings[17];
        this.mDirtyFlags = -1L;
        this.menuLayout.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        View menusRecyclerView = this.menusRecyclerView;
        // Unlike the other views, the recycler view's tag is set to the tag_scrolling_view string
        // instead of being cleared.
        menusRecyclerView.setTag(menusRecyclerView.getResources().getString(com.branelor.sanardo.R.string.tag_scrolling_view));
        this.swipeRefreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.breakfastText.setTag(null);
        this.breakfastLabel.setTag(null);
        this.dinnerText.setTag(null);
        this.dinnerLabel.setTag(null);
        this.lunchText.setTag(null);
        this.lunchLabel.setTag(null);
        this.emptyText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView0androidSwipeRefreshLayoutOnRefreshListener = new ClickHandlerImpl(3, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask executeBindings tests except 0x500, and the 0x71 step
            // sets the 0x100 and 0x400 bits that 0x500 checks whenever the state is not loading,
            // so every view is rebound.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The field ids match the registrations in executeBindings: 0 is getData, 1
        // getOrganizationUpdates, 2 getOrganizationState and 3 getMenus.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelState((LiveData<?>) object, fieldId);
        case 1 :
            return onChangeViewModelTitle((LiveData<?>) object, fieldId);
        case 2 :
            return onChangeViewModelItem((LiveData<?>) object, fieldId);
        case 3 :
            return onChangeViewModelStatus((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<?> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The public overloads set the bits; the private LiveData overloads below only forward to
     * them.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<?> ViewModelTitle, int fieldId) {
        return onChangeViewModelTitle(fieldId);
    }
    private boolean onChangeViewModelItem(LiveData<?> ViewModelItem, int fieldId) {
        return onChangeViewModelItem(fieldId);
    }
    private boolean onChangeViewModelStatus(LiveData<?> ViewModelStatus, int fieldId) {
        return onChangeViewModelStatus(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Resource2 viewModelState = mState;
        final DiningViewModel viewModel = mViewModel;
        // 0x71 is the paged data change, bit 0x10, the view model or a full rebind; any of these
        // re-evaluates the loading state.
        long stateFlags = dirtyFlags & 0x71L;
        boolean viewModelItemListIsEmpty = true;
        boolean viewModelStateIsNotLoading;
        if (stateFlags != 0) {
            // instanceof is false for null, so a null state counts as not loading.
            viewModelStateIsNotLoading = !(viewModelState instanceof LoadingResource);
            if (stateFlags != 0) {
                if (viewModelStateIsNotLoading) {
                    // Only 0x100 and 0x400 are tested later, so while loading the paged list block
                    // below is skipped and the list is neither read nor registered in that pass.
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
        } else {
            // Every later read of this value sits under a mask (0x71 or 0x50) whose bits would
            // have taken the branch above, so this false is never shown.
            viewModelStateIsNotLoading = false;
        }
        PagedList<?> viewModelItemList = null;
        String title = null;
        String subtitle = null;
        String lunch = null;
        String dinner = null;
        String breakfast = null;
        boolean hasLunch = false;
        boolean hasDinner = false;
        boolean hasBreakfast = false;
        // 0x6e is the title, subtitle and menus bits plus the view model and full rebind; each
        // inner block narrows to its own LiveData bit.
        if ((dirtyFlags & 0x6eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<?> viewModelOrganizationUpdates = viewModel != null ? viewModel.getOrganizationUpdates() : null;
                updateLiveDataRegistration(1, viewModelOrganizationUpdates);
                String viewModelTitleData = viewModelOrganizationUpdates != null
                        ? (String) viewModelOrganizationUpdates.getValue() : null;
                // A null title leaves title null, so setTitle receives null below.
                if (viewModelTitleData != null) {
                    title = viewModelTitleData;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<?> viewModelOrganizationState = viewModel != null ? viewModel.getOrganizationState() : null;
                updateLiveDataRegistration(2, viewModelOrganizationState);
                String viewModelSubtitleData = viewModelOrganizationState != null
                        ? (String) viewModelOrganizationState.getValue() : null;
                if (viewModelSubtitleData != null) {
                    subtitle = viewModelSubtitleData;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<?> viewModelMenus = viewModel != null ? viewModel.getMenus() : null;
                updateLiveDataRegistration(3, viewModelMenus);
                Menu viewModelItem = viewModelMenus != null ? (Menu) viewModelMenus.getValue() : null;
                if (viewModelItem != null) {
                    lunch = viewModelItem.getLunch();
                    dinner = viewModelItem.getDinner();
                    breakfast = viewModelItem.getBreakfast();
                }
                // TextUtils.isEmpty is true for null and for an empty string, so a missing Menu or
                // a blank meal hides both that meal's label and its text.
                hasLunch = !TextUtils.isEmpty(lunch);
                hasDinner = !TextUtils.isEmpty(dinner);
                hasBreakfast = !TextUtils.isEmpty(breakfast);
            }
        }
        boolean viewModelItemListHasItems;
        // For example, not loading with 3 items gives hasItems true and isEmpty false, so the
        // content shows. With 0 items it gives hasItems false and isEmpty true, so the empty text
        // shows. With a null list both flags end up true.
        if ((dirtyFlags & 0x500L) != 0) {
            LiveData<?> viewModelPagingData = viewModel != null ? viewModel.getData() : null;
            updateLiveDataRegistration(0, viewModelPagingData);
            if (viewModelPagingData != null) {
                viewModelItemList = (PagedList<?>) viewModelPagingData.getValue();
            }
            viewModelItemListHasItems = (dirtyFlags & 0x100L) != 0
                    ? !(viewModelItemList != null ? viewModelItemList.isEmpty() : false) : false;
            if ((dirtyFlags & 0x400L) == 0 || (viewModelItemList != null ? viewModelItemList.size() : 0) != 0) {
                viewModelItemListIsEmpty = false;
            }
        } else {
            // Reached when no state bit is set or while loading; in the loading case showContent
            // and showEmptyState come out false anyway.
            viewModelItemListHasItems = false;
            viewModelItemListIsEmpty = false;
        }
        long visibilityFlags = dirtyFlags & 0x71L;
        boolean showContent = false;
        boolean showEmptyState = false;
        // While loading, both flags stay false, so the content and the empty text are both hidden.
        if (visibilityFlags != 0) {
            // content and empty state are only shown once the state is no longer loading
            showContent = viewModelStateIsNotLoading && viewModelItemListHasItems;
            showEmptyState = viewModelStateIsNotLoading && viewModelItemListIsEmpty;
        }
        if (visibilityFlags != 0) {
            BindingAdapters.setVisible(this.menuLayout, showContent);
            BindingAdapters.setVisible(this.scrollView, showContent);
            BindingAdapters.setVisible(this.menusRecyclerView, showContent);
            BindingAdapters.setVisible(this.emptyText, showEmptyState);
            BindingAdapters.setVisible(this.divider, showContent);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs only for bit 0x10 or a full rebind; a paged data change (0x1) or a new view
            // model (0x20) alone does not update this panel.
            BindingAdapters.setVisible(this.mboundView2, viewModelStateIsNotLoading);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setRefreshListener(this.swipeRefreshLayout, mboundView0androidSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The subtitle and title each refresh only when their own LiveData changed, the view
            // model changed or on a full rebind.
            this.toolbar.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Each meal's label and text share one flag, so they appear and disappear together.
            BindingAdapters.setVisible(this.breakfastText, hasBreakfast);
            TextViewBindingAdapter.setText(this.breakfastText, breakfast);
            BindingAdapters.setVisible(this.breakfastLabel, hasBreakfast);
            BindingAdapters.setVisible(this.dinnerText, hasDinner);
            TextViewBindingAdapter.setText(this.dinnerText, dinner);
            BindingAdapters.setVisible(this.dinnerLabel, hasDinner);
            BindingAdapters.setVisible(this.lunchText, hasLunch);
            TextViewBindingAdapter.setText(this.lunchText, lunch);
            BindingAdapters.setVisible(this.lunchLabel, hasLunch);
        }
    }

    @Override
    public final void setViewModel(@Nullable DiningViewModel ViewModel) {
        // Bit 0x20 re-registers all four LiveData on the next pass, but it is not in 0x50 or 0x40,
        // so the panel visibility and the refresh listener are left as they are.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its setter; none is known by id here.
        return false;
    }

    // The pull to refresh (listener 3) reloads the menus through the view model.
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        DiningViewModel viewModel = mViewModel;
        // Without a view model the refresh request is ignored.
        if (viewModel != null) {
            viewModel.refreshData();
        }
    }
}
