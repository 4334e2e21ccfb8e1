/*
 * Abstract data-binding holder for the documents list screen. It keeps the action button, loading
 * indicator, list, refresh layout, breadcrumb, toolbar, empty-state texts, icon and progress bar
 * that a subclass passes in, plus the view model the bindings read from. DocumentsListBindingImpl
 * supplies the logic that reads the view model's observables into these views.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsListBinding extends ViewDataBinding {

    /**
     * Public and mutable; there is no setter, so assigning it does not mark anything dirty by
     * itself.
     */
    public DocumentsListViewModel viewModel;
    public final MaterialButton actionButton;
    public final WaitProgress loadingProgress;
    public final RecyclerView documentsList;
    public final SwipeRefreshLayout refreshLayout;
    public final BreadCrumbView breadCrumb;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emptyText;
    public final ProgressBar progressBar;
    public final MaterialTextView emptyListText;
    public final ImageView emptyIcon;

    public DocumentsListBinding(Object obj, View view, MaterialButton actionButton,
            WaitProgress loadingProgress, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
            BreadCrumbView breadCrumbView, MaterialToolbar materialToolbar, MaterialTextView emptyText, ProgressBar progressBar,
            MaterialTextView emptyListText, ImageView emptyIcon) {
        // Seven observed-field slots, matching the local field ids 0 to 6 that
        // DocumentsListBindingImpl registers and handles in onFieldChange.
        super(obj, view, 7);
        this.actionButton = actionButton;
        this.loadingProgress = loadingProgress;
        this.documentsList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.breadCrumb = breadCrumbView;
        this.toolbar = materialToolbar;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.emptyListText = emptyListText;
        this.emptyIcon = emptyIcon;
    }

}
