/*
 * Binds the live feed layout to LiveFeedViewModel: three LiveData sources feed the toolbar
 * subtitle, the toolbar title and the empty-state text, and a pull-to-refresh listener forwards to
 * the view model's refresh. Slots 0, 1 and 2 (organizations, pages, organization status) own bits
 * 1, 2 and 4 of mDirtyFlags, and invalidateAll sets bit 16. executeBindings takes and clears the
 * flags, reads only the sources whose masks are dirty, and writes to the views under the same
 * masks.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.live_feed.ui.LiveFeedViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import dining.DiningSubtitle;
import dining.DiningTitle;
import handlers.ClickHandlerImpl;
import androidx.paging.PagedList;

public final class LiveFeedBindingImpl extends LiveFeedBindingBase implements ClickHandlerImpl.Listener {

    /**
     * Maps two view ids to slots 4 and 5 of the view array that mapBindings fills; slots 0 to 3
     * hold the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIdsLiveFeed = new SparseIntArray();

    /**
     * Pending-work bits: 1 organizations, 2 pages, 4 organization status and 16 full refresh.
     * Every mask in executeBindings also includes 8 and 16.
     */
    public long mDirtyFlags = -1L;

    /**
     * Created once with source id 0 and this binding as its listener; it is installed on the
     * refresh layout only during a full refresh pass.
     */
    public final ClickHandlerImpl refreshListener;

    static {
        sViewsWithIdsLiveFeed.put(R.id.toolbar, 4);
        sViewsWithIdsLiveFeed.put(R.id.rv_live_feed_list, 5);
    }

    public LiveFeedBindingImpl(View view) {
        // 6 slots: the highest slot used, 5, plus one.
        this(view, mapBindings(null, view, 6, null, sViewsWithIdsLiveFeed));
    }

    private LiveFeedBindingImpl(View view, Object[] bindings) {
        // This base constructor takes the root view first and the component object last, unlike
        // the home binding, so check argument positions when editing.
        super(view, (Toolbar) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2],
                (MaterialTextView) bindings[3], null);
        // The app bar has no field of its own; it is only cast to check its type.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        this.toolbar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.srlLiveFeedFragment.setTag(null);
        this.tvEmpty.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll schedules the first pass, which installs it on the refresh
        // layout.
        this.refreshListener = new ClickHandlerImpl(0, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                 return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        LiveData liveData;

        // Slot 0 is handled inline, slot 1 goes to onPagesChange and slot 2 to
        // onOrganizationStatusChange. Each marks its bit only when fieldId is 0, the whole-value
        // change, and any other slot returns false.
        if (!(localFieldId == 0)) {
            if (!(localFieldId == 1)) {
                if (!(localFieldId == 2)) {
                    return false;
                }

                liveData = (LiveData) observable;
                return onOrganizationStatusChange(fieldId);
            }

            liveData = (LiveData) observable;
            return onPagesChange(fieldId);
        }

        liveData = (LiveData) observable;

        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;

    }

    public final boolean onOrganizationStatusChange(int fieldId) {
        if (!(fieldId == 0)) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    public final boolean onPagesChange(int fieldId) {
        if (!(fieldId == 0)) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 16, which every mask below contains, so the next pass
            // reapplies the title, subtitle, empty state and refresh listener.
            this.mDirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LiveFeedViewModel liveFeedViewModel = this.viewModel;
        String title = null;
        boolean hasItems;
        String subtitle;
        if ((dirtyFlags & 31L) != 0L) {
            String organizationName;
            if ((dirtyFlags & 25L) != 0L) {
                LiveData organizations;
                if (liveFeedViewModel != null) {
                    organizations = liveFeedViewModel.organizations;
                } else {
                    organizations = null;
                }
                updateLiveDataRegistration(0, organizations);
                DiningSubtitle organization;
                if (organizations != null) {
                    organization = (DiningSubtitle) organizations.getValue();
                } else {
                    organization = null;
                }
                if (organization != null) {
                    organizationName = organization.getName();
                } else {
                    organizationName = null;
                }
            } else {
                organizationName = null;
            }

            if ((dirtyFlags & 26L) != 0L) {
                LiveData pages;
                if (liveFeedViewModel != null) {
                    pages = liveFeedViewModel.getPages();
                } else {
                    pages = null;
                }
                // hasItems ends true only when the page list holds at least one item; a null view
                // model, LiveData or list counts as 0, so 3 items give true and none give false.
                hasItems = true;
                updateLiveDataRegistration(1, pages);
                PagedList items;
                if (pages != null) {
                    items = (PagedList) pages.getValue();
                } else {
                    items = null;
                }
                if ((items != null ? items.size() : 0) <= 0) {
                    hasItems = false;
                }
            } else {
                hasItems = false;
            }

            if ((dirtyFlags & 28L) != 0L) {
                LiveData organizationStatus;
                if (liveFeedViewModel != null) {
                    organizationStatus = liveFeedViewModel.getOrganizationStatus();
                } else {
                    organizationStatus = null;
                }
                updateLiveDataRegistration(2, organizationStatus);
                DiningTitle status;
                if (organizationStatus != null) {
                    status = (DiningTitle) organizationStatus.getValue();
                } else {
                    status = null;
                }
                // title stays null unless a status value exists, so setTitle receives null when
                // the status source or its value is missing.
                if (status != null) {
                    title = status.getName();
                }
            }
            subtitle = organizationName;
        } else {
            subtitle = null;
            hasItems = false;
        }

        if ((25L & dirtyFlags) != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }

        if ((28L & dirtyFlags) != 0L) {
            this.toolbar.setTitle(title);
        }

        if ((16L & dirtyFlags) != 0L) {
            BindingAdapters.setOnRefreshListener(this.srlLiveFeedFragment, this.refreshListener);
        }

        if ((dirtyFlags & 26L) != 0L) {
            // The flag is true exactly when the list has items.
            BindingAdapters.setGone(this.tvEmpty, hasItems);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        LiveFeedViewModel liveFeedViewModel = this.viewModel;
        if (liveFeedViewModel != null) {
            liveFeedViewModel.refresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
