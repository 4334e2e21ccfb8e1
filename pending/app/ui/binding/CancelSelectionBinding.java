package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

import app.selectiondialog.SelectionDialogViewModel;

/**
 * Binding for the cancel-selection layout; it observes no sources, so the superclass count is 0.
 */
public abstract class CancelSelectionBinding extends r_2 {
    public static final int NONE;
    public final MaterialButton cancelButton;
    public final LinearLayout container;
    public SelectionDialogViewModel viewModel;

    static {
        NONE = 0;
    }

    public CancelSelectionBinding(Object bindingComponent, View root, MaterialButton cancelButton, LinearLayout container) {
        super(0, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.container = container;
    }
}
