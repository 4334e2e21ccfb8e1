/*
 * Binds a row whose root is a single MaterialRadioButton and which has no variables, so the
 * dirty-flag cycle only clears its flags. The constructor maps the button, clears its binding tag
 * and registers this binding on the view.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.branelor.sanardo.R;

public final class RadioButtonBinding2 extends AbstractRadioButtonBinding2 {
    public long dirtyFlags;

    public RadioButtonBinding2(View view) {
        // One slot and no id map: slot 0 is the root view itself, the radio button.
        super(null, view, (MaterialRadioButton) mapBindings(null, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.radioButton.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings report false
            // after the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
