package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes only the list view; the header views are looked up but not kept.
 */
public abstract class ClassesListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * Slot 3, found by id rather than by tag.
     */
    public final RecyclerView recyclerView;

    public ClassesListBinding(Object obj, View view, RecyclerView recyclerView2) {
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
    }

}
