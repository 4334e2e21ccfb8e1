/*
 * Declares the notifications screen binding: the toolbar, the list, the pull to refresh layout,
 * the empty-results text and the NotificationsViewModel they show. The 2 given to ViewDataBinding
 * is the number of observed fields, matching the two LiveData ids, 0 and 1, that the subclass
 * registers.
 */
package app.notifications.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.notifications.ui.NotificationsViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class NotificationsBinding extends ViewDataBinding{
    public NotificationsBinding(Object obj, View view, Toolbar toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView) {
        super(obj, view, 2);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyText = materialTextView;
    }
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialTextView emptyText;
    public NotificationsViewModel viewModel;
}
