/*
 * Concrete binding for the events list: it fills its views from a nine-slot bindings array,
 * observes two LiveData values of the EventsViewModel for the toolbar subtitle and title, hands
 * the model to the calendar and wires pull-to-refresh to refreshData. Changes accumulate as bits
 * in dirtyFlags (1 name data, 2 logo data, 8 full invalidation, while 4 is only tested in masks),
 * and executeBindings takes and clears them, updating just the views whose mask matches.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import handlers.ClickHandlerImpl;
import dining.DiningSubtitle;
import dining.DiningTitle;

public final class EventsListBindingImpl extends EventsListBindingBase implements ClickHandlerImpl.Listener {
    /**
     * Views with no binding expression, keyed to slots 4 to 8 of the nine-slot array; mapBindings
     * fills slots 0 to 3 from tagged views.
     */
    public static final SparseIntArray idsByView = new SparseIntArray();
    public final ClickHandlerImpl mCallback;
    public long dirtyFlags;

    static {
        idsByView.put(com.branelor.sanardo.R.id.app_bar_layout, 4);
        idsByView.put(com.branelor.sanardo.R.id.athletics_toolbar_container, 5);
        idsByView.put(com.branelor.sanardo.R.id.cl_events_container, 6);
        idsByView.put(com.branelor.sanardo.R.id.tv_events_empty_results, 7);
        idsByView.put(com.branelor.sanardo.R.id.rv_events_list, 8);
    }

    public EventsListBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, idsByView));
    }

    private EventsListBindingImpl(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[4], (CalendarView) bindings[2], (CoordinatorLayout) bindings[0], (MaterialToolbar) bindings[1], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[3], (MaterialTextView) bindings[7]);
        // Briefly all bits; invalidateAll at the end of the constructor replaces this with 8.
        this.dirtyFlags = -1;
        this.calendarView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        this.swipeRefresh.setTag(null);
        // Tagging the root with the binding lets DataBindingUtil.getBinding find this object from
        // the view.
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        this.mCallback = new ClickHandlerImpl(4, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 (logo LiveData) goes to onLiveDataChanged, slot 0 (name LiveData) is handled
        // inline, any other slot is ignored; only fieldId 0 counts as a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData changedData = (LiveData) object;
            return onLiveDataChanged(fieldId);
        }
        LiveData changedData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title;
        String subtitle;
        LiveData logoData;
        LiveData nameData;
        synchronized (this) {
            // Taken and cleared under the lock, so a bit an observer sets while the views update
            // is kept for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventsViewModel eventsViewModel = this.viewModel;
        String text = null;
        if ((dirty & 15) != 0) {
            if ((dirty & 13) != 0) {
                if (eventsViewModel != null) {
                    nameData = eventsViewModel.getOrganizationName();
                } else {
                    nameData = null;
                }
                // Re-points observable slot 0 at the current name LiveData, or at none without a
                // model, so its later changes arrive at onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, nameData);
                DiningSubtitle subtitleValue;
                if (nameData != null) {
                    subtitleValue = (DiningSubtitle) nameData.getValue();
                } else {
                    subtitleValue = null;
                }
                if (subtitleValue != null) {
                    subtitle = subtitleValue.text;
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirty & 14) != 0) {
                if (eventsViewModel != null) {
                    logoData = eventsViewModel.getOrganizationLogo();
                } else {
                    logoData = null;
                }
                updateLiveDataRegistration(1, logoData);
                DiningTitle titleValue;
                if (logoData != null) {
                    titleValue = (DiningTitle) logoData.getValue();
                } else {
                    titleValue = null;
                }
                if (titleValue != null) {
                    text = titleValue.text;
                }
            }
            // title takes the logo data's text, and text is reused to carry the subtitle into
            // setSubtitle below.
            title = text;
            text = subtitle;
        } else {
            title = null;
        }
        // Example: after invalidateAll dirty is 8, so every block runs; if only the logo LiveData
        // changes, dirty is 2, which matches 14 but not 13 or 12, so only the toolbar title is
        // updated.
        if ((dirty & 12) != 0) {
            this.calendarView.setViewModel(eventsViewModel);
        }
        if ((13 & dirty) != 0) {
            this.toolbar.setSubtitle(text);
        }
        if ((dirty & 14) != 0) {
            this.toolbar.setTitle(title);
        }
        // Only a full invalidation (bit 8) sets the refresh listener, so it is attached once, not
        // on every LiveData change.
        if ((dirty & 8) != 0) {
            BindingAdapters.setRefreshListener(this.swipeRefresh, this.mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits 1, 2 and 4 are dropped, but bit 8 alone passes
            // every mask in executeBindings, so no view is skipped.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    public final boolean onLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its setter; none is known by id here.
        return false;
    }

    /** The pull on the list's refresh layout reloads the events. */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        EventsViewModel eventsViewModel = this.viewModel;
        // With no model bound, the pull does nothing.
        if (eventsViewModel != null) {
            eventsViewModel.refreshData();
        }
    }
}
