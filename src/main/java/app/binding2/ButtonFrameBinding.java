package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/**
 * Binding of filters_dialog_done_button (no variables): the frame holding the sheet's done button.
 */
public class ButtonFrameBinding extends ViewDataBinding {

    public static ButtonFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.filters_dialog_done_button, root, attachToRoot);
    }

    public ButtonFrameBinding(View root) {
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
}
