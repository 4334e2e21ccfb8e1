/*
 * Declares the binding for a checked-text row of the selection dialog. It inflates the list-item
 * layout and holds the checked text view, plus the item and view-model variables read by the
 * concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import app.home.sections.IdentifiedName;
import app.selectiondialog.SelectionDialogViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class CheckedItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatCheckedTextView checkedView;
    public IdentifiedName item;
    public SelectionDialogViewModel viewModel;

    static {
        NONE = 0;
    }

    public CheckedItemBinding(Object bindingComponent, View root, AppCompatCheckedTextView checkedView) {
        // One local field is observed, the slot the concrete binding uses for the view model's
        // items LiveData.
        super(bindingComponent, root, 1);
        this.checkedView = checkedView;
    }

    public abstract void setItem(IdentifiedName item);

    public static CheckedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_item, root, attachToRoot);
    }
}
