/*
 * Abstract data binding for the forms list screen, exposing the toolbar, list, pull-to-refresh
 * layout and empty-state text as final fields, plus the list view model.
 */
package forms2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.forms_v2.ui.FormsV2ListViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormsListBinding extends ViewDataBinding {
    public final MaterialTextView emptyText;
    public FormsV2ListViewModel mModel;
    public final RecyclerView rvFormsList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public FormsListBinding(View view, Toolbar toolbar2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView, Object obj) {
        // The 2 given to the base constructor is the number of observed local fields. The
        // implementation uses slot 0 for the paged list LiveData and slot 1 for the subtitle
        // LiveData.
        super(obj, view, 2);
        this.emptyText = materialTextView;
        this.toolbar = toolbar2;
        this.rvFormsList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }
}
