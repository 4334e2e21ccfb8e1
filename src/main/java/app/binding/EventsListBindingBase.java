/*
 * Abstract data-binding holder for the events list screen, keeping final references to its app
 * bar, calendar, coordinator, toolbar, list, refresh layout and empty-results text, plus a
 * settable EventsViewModel that the concrete binding reads.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class EventsListBindingBase extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CalendarView calendarView;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    /**
     * Mutable so each executeBindings pass reads the current model; when it is null the LiveData
     * reads there yield null.
     */
    public EventsViewModel viewModel;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialTextView emptyText;

    public EventsListBindingBase(Object bindingComponent, View view, AppBarLayout appBar, CalendarView calendarView, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView) {
        // The 2 reserves two observable local slots, which the implementation fills with its
        // LiveData registrations 0 and 1.
        super(bindingComponent, view, 2);
        this.appBar = appBar;
        this.calendarView = calendarView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.emptyText = materialTextView;
    }
}
