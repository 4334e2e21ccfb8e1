/*
 * Binds the done-button frame without dirty-flag tracking: executeBindings and invalidateAll do
 * nothing and hasPendingBindings is always false. The only wiring happens in setViewModel, which
 * stores the view model and sets a click listener on the done_button view under the root. inflate
 * returns the binding DataBindingUtil gives for filters_dialog_done_button.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import app.ui.listeners.FilterViewModel;
import kotlin.Unit;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Binding of filters_dialog_done_button: the frame holding the sheet's done button, whose click is the
 * bound view model's apply click.
 */
public class ButtonFrameBinding extends ViewDataBinding {

    public static ButtonFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_done_button, root, attachToRoot);
    }

    public ButtonFrameBinding(View root) {
        // Zero local fields, so nothing is observed and onFieldChange never has a field to report.
        super(null, root, 0);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public FilterViewModel viewModel;

    public void setViewModel(FilterViewModel viewModel) {
        this.viewModel = viewModel;
        // Each call replaces the earlier listener. The lambda captures the argument, not the
        // field, so a later write to the public field does not change which view model the click
        // reaches.
        getRoot().findViewById(R.id.done_button).setOnClickListener(v -> viewModel.getOnApplyClick().setValue(Unit.INSTANCE));
    }
}
