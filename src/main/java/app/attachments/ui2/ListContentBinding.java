/*
 * Holds a recycler view and a text label for an empty list, inflated from the expandable
 * attachment list layout. It binds no variables and observes nothing. The subclass is built from
 * several top-level views rather than a single root.
 */
package app.attachments.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ListContentBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public final MaterialTextView emptyMessage;
    public final RecyclerView recyclerView;
    public ListContentBinding(Object bindingComponent, View root, RecyclerView recyclerView, MaterialTextView emptyMessage) {
        // No local field slots: nothing is observed.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.emptyMessage = emptyMessage;
    }

    /** The expandable attachment list's content (a merge layout: the list and the count below it). */
    public static ListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.expandable_attachment_list, root, attachToRoot);
    }
}
