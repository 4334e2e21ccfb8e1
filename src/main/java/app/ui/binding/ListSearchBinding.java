/*
 * Declares the binding for the selection dialog's searchable list screen. It inflates that layout
 * and holds the header widgets, the search view, the scrolling list and an action button, plus the
 * search-text and view-model variables. The concrete binding sets the visibility of the action
 * button and the search view from view-model state, and shows the search text in the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.selectiondialog.SelectionDialogViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ListSearchBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton actionButton;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final SearchView searchView;
    public final TextView titleView;
    public String searchText;
    public SelectionDialogViewModel viewModel;

    static {
        NONE = 0;
    }

    public ListSearchBinding(Object bindingComponent, View root, MaterialButton actionButton, ImageButton backButton, RecyclerView recyclerView, NestedScrollView scrollView, SearchView searchView, TextView titleView) {
        // Five local fields are observed; the concrete binding fills these slots with the view
        // model's items, enabled, has-selection, state-flow and enabled-live sources.
        super(bindingComponent, root, 5);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchView = searchView;
        this.titleView = titleView;
    }

    public abstract void setSearchText(String searchText);

    public static ListSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_search, root, attachToRoot);
    }
}
