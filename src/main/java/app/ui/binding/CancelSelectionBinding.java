/*
 * Declares the view binding for the cancel-selection bar. It inflates that layout through
 * DataBindingUtil and holds the bar's button and container. The view-model setter is left to the
 * concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.selectiondialog.SelectionDialogViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class CancelSelectionBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton cancelButton;
    public final LinearLayout container;
    /**
     * Set only through setViewModel; the concrete binding reads it at click time rather than
     * binding any view to it.
     */
    public SelectionDialogViewModel viewModel;

    static {
        NONE = 0;
    }

    public CancelSelectionBinding(Object bindingComponent, View root, MaterialButton cancelButton, LinearLayout container) {
        // Zero local fields are observed, so no LiveData or flow change in this layout triggers a
        // rebind by itself.
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.container = container;
    }

    public static CancelSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cancel_selection, root, attachToRoot);
    }

    /** The bar's one button under the name the selection observer uses (IndexedCallback). */
    public MaterialButton getDoneButton() {
        return cancelButton;
    }

    public abstract void setViewModel(SelectionDialogViewModel viewModel);
}
