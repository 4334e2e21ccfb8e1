/*
 * Declares the binding for one check-box row of the selection dialog. It inflates the row layout
 * and exposes the check box, along with the item and view-model variables that the concrete
 * binding renders and acts on.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.home.sections.IdentifiedName;
import app.selectiondialog.SelectionDialogViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialCheckBox checkBox;
    public IdentifiedName item;
    public SelectionDialogViewModel viewModel;

    static {
        NONE = 0;
    }

    public abstract void setViewModel(SelectionDialogViewModel viewModel);

    public abstract void setItem(IdentifiedName item);

    public CheckBoxItemBinding(Object bindingComponent, View root, MaterialCheckBox checkBox) {
        // One local field is observed: the concrete binding registers the view model's items
        // LiveData in that slot.
        super(bindingComponent, root, 1);
        this.checkBox = checkBox;
    }

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_check_box_item, root, attachToRoot);
    }
}
