/*
 * Declares the binding for a header row of the selection dialog list: it inflates the header
 * layout and carries the item whose name the concrete binding shows.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.sections.IdentifiedName;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class TextItemBinding extends ViewDataBinding {
    public static final int NONE;
    public IdentifiedName item;

    static {
        NONE = 0;
    }

    public TextItemBinding(View root, Object bindingComponent) {
        // No local fields are observed; the header changes only when a new item is set.
        super(bindingComponent, root, 0);
    }

    public abstract void setItem(IdentifiedName item);

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_header, root, attachToRoot);
    }
}
