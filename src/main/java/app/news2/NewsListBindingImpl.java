/*
 * Concrete binding for the news list screen. executeBindings reads three LiveData from the view
 * model and registers each in its own slot; a later value change then comes back through
 * onFieldChange, sets a dirty bit and triggers a rebind. The bits are 1 for the news list, 2 for
 * the toolbar subtitle, 4 for the title and 16 for a full invalidation, and each output is
 * rewritten only when its bit is pending. A swipe refresh calls back into this class, which asks
 * the view model's news state to refresh.
 */
package app.news2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.PagedList;

import com.branelor.media.news.ui.NewsViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import callback.RefreshListener;

import dining.DiningSubtitle;
import dining.DiningTitle;

import handlers.ClickHandlerImpl;

public final class NewsListBindingImpl extends NewsListBinding implements RefreshListener {
    public static final SparseIntArray viewIds;
    public final ClickHandlerImpl callback;
    public long pendingFlags;

    static {
        // The app bar and the recycler are found by id and placed in slots 4 and 5; slots 0 to 3
        // hold the coordinator, toolbar, refresh layout and empty view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 4);
        sparseIntArray.put(R.id.rv_news, 5);
    }

    public NewsListBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private NewsListBindingImpl(View view, Object[] children) {
        super(null, view, (AppBarLayout) children[4], (CoordinatorLayout) children[0], (RecyclerView) children[5], (SwipeRefreshLayout) children[2], (MaterialToolbar) children[1], (MaterialTextView) children[3]);
        this.pendingFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.emptyView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This must exist before any binding pass, because a pass with bit 16 hands it to the
        // refresh layout.
        this.callback = new ClickHandlerImpl(6, this);
        invalidateAll();
    }

    public final boolean onChangeViewModelSubtitle(int fieldId) {
        // Only fieldId 0 is accepted; returning true lets the base class schedule a rebind for the
        // new subtitle.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isEmpty;
        String title;
        String subtitle;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        NewsViewModel newsViewModel = this.viewModel;
        // 31 covers every bit. Masks 25, 26 and 28 are 16 + 8 plus bit 1, 2 or 4, so a full
        // invalidation rereads all three sources.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData itemsData = newsViewModel != null ? newsViewModel.getNews() : null;
                // Moves the slot 0 observer to the current LiveData; with no view model, null is
                // passed and no value is read.
                updateLiveDataRegistration(0, itemsData);
                PagedList items = itemsData != null ? (PagedList) itemsData.getValue() : null;
                // A missing list counts as not empty. Example: with bit 1 set and an empty
                // PagedList as the value, 1 & 25 = 1, isEmpty becomes true, and true is passed to
                // setVisible for the empty view.
                if (items != null) {
                    isEmpty = items.isEmpty();
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = false;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData subtitleData = newsViewModel != null ? newsViewModel.getCurrentSchool() : null;
                updateLiveDataRegistration(1, subtitleData);
                DiningSubtitle subtitleValue = subtitleData != null ? (DiningSubtitle) subtitleData.getValue() : null;
                if (subtitleValue != null) {
                    subtitle = subtitleValue.text;
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData titleData = newsViewModel != null ? newsViewModel.getOrganizationPagedList() : null;
                updateLiveDataRegistration(2, titleData);
                DiningTitle titleValue = titleData != null ? (DiningTitle) titleData.getValue() : null;
                if (titleValue != null) {
                    title = titleValue.text;
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            isEmpty = false;
            subtitle = null;
            title = null;
        }
        // The refresh listener is attached only on a full invalidation, not on each data change.
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters.setRefreshListener(this.refreshLayout, this.callback);
        }
        if ((26 & dirtyFlags) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 28) != 0) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 25) != 0) {
            BindingAdapters.setVisible(this.emptyView, isEmpty);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with bit 16, so right after construction only this bit is
            // pending.
            this.pendingFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 1, slot 1 sets bit 2 and slot 2 sets bit 4; any other slot is ignored.
        if (localFieldId == 0) {
            return onChangeViewModelIsLoading(fieldId, (LiveData) object);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            return onChangeViewModelTitle(fieldId);
        }
        return onChangeViewModelSubtitle(fieldId);
    }

    private boolean onChangeViewModelIsLoading(int fieldId, LiveData liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its setter; none is known by id here.
        return false;
    }
    /** The pull to refresh (ClickHandlerImpl 6): the articles load again from the first page. */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // The source id is ignored, and with no view model set the refresh does nothing.
        NewsViewModel newsViewModel = this.viewModel;
        if (newsViewModel != null) {
            newsViewModel.getNewsState().getRefresh().invoke();
        }
    }
}
