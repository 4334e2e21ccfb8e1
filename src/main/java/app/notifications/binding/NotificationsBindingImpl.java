/*
 * Keeps the notifications toolbar in step with the view model. Two LiveData values, registered as
 * observed fields 0 and 1, set the toolbar subtitle and title, and the pull to refresh is wired to
 * this object, which refreshes the view model's paged list. onFieldChange turns a change into a
 * dirtyFlags bit, and executeBindings takes and clears the flags under the lock and rebinds only
 * what they name.
 */
package app.notifications.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.notifications.ui.NotificationsViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import callback.RefreshListener;
import dining.DiningSubtitle;
import dining.DiningTitle;
import handlers.ClickHandlerImpl;

public final class NotificationsBindingImpl extends NotificationsBinding implements RefreshListener {
    public static final SparseIntArray idToIndexMap;
    public long dirtyFlags = -1L;
    public final ClickHandlerImpl clickListener;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationsViewModel notificationsViewModel = this.viewModel;
        String str = null;
        String title = null;
        // The masks are 13 (bits 1, 4 and 8) for the subtitle, 14 (bits 2, 4 and 8) for the title,
        // and 15 for any of them. For example, a new organizationTitle value sets bit 1, so j is
        // 1: the subtitle is rebound and the title and listener are left as they are.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                LiveData liveData = notificationsViewModel != null ? notificationsViewModel.organizationTitle : null;
                // Re-registering on each pass moves the observation to the current LiveData, or
                // drops it when there is none, so changes keep arriving as field 0.
                updateLiveDataRegistration(0, liveData);
                DiningSubtitle diningSubtitle = liveData != null ? (DiningSubtitle) liveData.getValue() : null;
                if (diningSubtitle != null) {
                    str = diningSubtitle.getName();
                }
            }
            if ((j & 14) != 0) {
                LiveData liveData2 = notificationsViewModel != null ? notificationsViewModel.organizationLogo : null;
                updateLiveDataRegistration(1, liveData2);
                DiningTitle diningTitle;
                if (liveData2 != null) {
                    diningTitle = (DiningTitle) liveData2.getValue();
                } else {
                    diningTitle = null;
                }
                if (diningTitle != null) {
                    title = diningTitle.getName();
                }
            }
        }
        if ((j & 13) != 0) {
            this.toolbar.setSubtitle(str);
        }
        if ((j & 14) != 0) {
            this.toolbar.setTitle(title);
        }
        if ((j & 8) != 0) {
            // Only a full invalidation (bit 8) sets the refresh listener, as clickListener never
            // changes.
            BindingAdapters.setOnRefreshListener(this.refreshLayout, this.clickListener);
        }
    }
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.cl_notifications_container, 3);
        sparseIntArray.put(R.id.tv_empty_results, 4);
        sparseIntArray.put(R.id.rv_notifications, 5);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public NotificationsBindingImpl(View view) {
        this(view, bindings(view));
    }

    private NotificationsBindingImpl(View view, Object[] bindings) {
        super(null, view, (Toolbar) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (MaterialTextView) bindings[4]);

        // Slots follow the map: 0 is the root, 1 the toolbar, 2 the refresh layout, and 3 to 5
        // come from idToIndexMap.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The handler is built before invalidateAll, whose bit 8 makes the first binding pass hand
        // it to the refresh layout.
        this.clickListener = new ClickHandlerImpl(7, this);
        invalidateAll();
    }

    private static Object[] bindings(View view) {
        return ViewDataBinding.mapBindings(null, view, 6, null, idToIndexMap);
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i0) {
        boolean z = true;
        switch (i) {
            case 0:
                LiveData liveData = (LiveData) obj;
                // Only a change reported with field id 0, the whole value, marks bit 1; returning
                // true asks for a rebind.
                if (i0 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            case 1:
                LiveData liveData2 = (LiveData) obj;
                z = onChangeSecondaryLiveData(i0);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public final boolean onChangeSecondaryLiveData(int i0) {
        // The same rule applies to the logo LiveData, which marks bit 2.
        if (i0 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its setter; none is known by id here.
        return false;
    }
    /** The pull to refresh (ClickHandlerImpl 7): the notifications load again from the first page. */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // With no view model, a pull does nothing.
        NotificationsViewModel notificationsViewModel = this.viewModel;
        if (notificationsViewModel != null) {
            notificationsViewModel.getPagedListHolder().getRefresh().invoke();
        }
    }
}
