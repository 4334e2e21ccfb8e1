/*
 * Abstract holder for a screen's RecyclerView, swipe-to-refresh container, Material toolbar and
 * title text, plus a view model field assigned directly. The constructor stores the four views and
 * reserves three observed local fields in the base; no inflate helper or setter is declared here.
 */
package app.binding.staff;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.staff.ui.StaffViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class StaffFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public StaffViewModel viewModel;

    public StaffFragmentBinding(Object bindingComponent, View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        super(bindingComponent, view, 3);
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.titleText = materialTextView;
    }
}
