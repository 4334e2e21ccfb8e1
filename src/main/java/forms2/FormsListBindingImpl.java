/*
 * Binds the forms list screen to its view model. The paged list decides whether the empty text
 * shows, the organizations value sets the toolbar subtitle, and pull-to-refresh reloads through
 * the paging controller. Both values are observed as LiveData in slots 0 and 1. A change to either
 * sets a dirty bit, and executeBindings snapshots and clears the bits, then updates only the
 * matching views.
 */
package forms2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.PagedList;

import com.branelor.media.forms_v2.ui.FormsV2ListViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import handlers.ClickHandlerImpl.Listener;

import adapters.BindingAdapters;

import dining.DiningSubtitle;

import handlers.ClickHandlerImpl;

public final class FormsListBindingImpl extends FormsListBinding implements Listener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ClickHandlerImpl mOldCallback0;

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rv_forms_list, 5);
    }

    public FormsListBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private FormsListBindingImpl(View view, Object[] objArr) {
        super(view, (Toolbar) objArr[1], (RecyclerView) objArr[5], (SwipeRefreshLayout) objArr[2], (MaterialTextView) objArr[3], null);
        this.mDirtyFlags = -1;
        AppBarLayout appBarLayout = (AppBarLayout) objArr[4];
        this.emptyText.setTag(null);
        this.toolbar.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mOldCallback0 = new ClickHandlerImpl(5, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the organizations LiveData and goes to onDataChanged, and slot 0 is the paged
        // list; any other slot is not observed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData subtitleData = (LiveData) object;
            return onDataChanged(fieldId);
        }
        LiveData pagedListData = (LiveData) object;
        // Only field id 0 marks bit 1; other ids return false and cause no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = 1 | this.mDirtyFlags;
                }
                return true;
        }
        return false;
    }

    /**
     * Marks bit 2 so the next pass refreshes the subtitle; returning true tells the caller a
     * rebind is needed.
     */
    public final boolean onDataChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = 2 | this.mDirtyFlags;
                }
                return true;
        }
        return false;
    }

    // applies the pending dirty bits to the views
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean listEmpty;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FormsV2ListViewModel formsV2ListViewModel = this.mModel;
        String subtitle = null;
        // Mask 15 covers bits 1, 2, 4 and 8, mask 13 covers bits 1, 4 and 8 (list), and mask 14
        // covers bits 2, 4 and 8 (subtitle). So after a paged list change (flags 1) only the empty
        // text is recomputed, and after invalidateAll (flags 8) everything is.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData pagedListData = formsV2ListViewModel != null ? formsV2ListViewModel.getPagedList() : null;
                // Re-registering on each pass moves the observer to the model's current LiveData,
                // or drops it when the model is null.
                updateLiveDataRegistration(0, pagedListData);
                PagedList diningItemList = pagedListData != null ? (PagedList) pagedListData.getValue() : null;
                // A list not loaded yet (null) counts as not empty, so the empty text stays hidden
                // until an empty list arrives.
                listEmpty = diningItemList != null ? diningItemList.isEmpty() : false;
            } else {
                listEmpty = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData subtitleData = formsV2ListViewModel != null ? formsV2ListViewModel.getOrganizations() : null;
                updateLiveDataRegistration(1, subtitleData);
                DiningSubtitle diningSubtitle = subtitleData != null ? (DiningSubtitle) subtitleData.getValue() : null;
                // With no model or no value, subtitle stays null and the toolbar subtitle is
                // cleared.
                if (diningSubtitle != null) {
                    subtitle = diningSubtitle.getName();
                }
            }
        } else {
            listEmpty = false;
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setVisible(this.emptyText, listEmpty);
        }
        if ((dirtyFlags & 14) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        // The refresh listener is attached only on a full rebind; it reads the model when the
        // refresh fires.
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters.setRefreshListener(this.swipeRefresh, this.mOldCallback0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The model is set through its field; none is known by id here.
        return false;
    }

    /** The pull to refresh (listener 5) reloads the forms through the view model's listing. */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        FormsV2ListViewModel model = this.mModel;
        if (model != null) {
            model.getPagingController().getRefresh().invoke();
        }
    }
}
