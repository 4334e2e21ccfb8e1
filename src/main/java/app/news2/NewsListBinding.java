/*
 * Abstract data binding for the news list screen. It holds the app bar, coordinator, recycler,
 * swipe refresh layout, toolbar and empty text view, plus the NewsViewModel that the subclass
 * reads its data from.
 */
package app.news2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.news.ui.NewsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class NewsListBinding extends ViewDataBinding {
    /**
     * A public field, so assigning it marks nothing dirty; the subclass reads it only inside
     * executeBindings.
     */
    public NewsViewModel viewModel;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emptyView;

    public NewsListBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, MaterialTextView emptyView) {
        // Three observable local fields, matching the three LiveData slots the subclass registers.
        super(bindingComponent, root, 3);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }
}
