/*
 * Declares the typed binding for a layout whose only exposed view is a RecyclerView, with
 * ClassesListBindingImpl supplying the view lookup and rebind bookkeeping. inflate builds an
 * instance through the library's inflateInternal using the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.sanardo.R;

public abstract class ClassesListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final RecyclerView recyclerView;

    public ClassesListBinding(Object obj, View view, RecyclerView recyclerView2) {
        // Zero observable slots, so nothing in this layout is registered for change tracking and
        // the implementation's onFieldChange has nothing to handle.
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
    }

    public static ClassesListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ward_selector_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
