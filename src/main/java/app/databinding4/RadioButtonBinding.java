/*
 * Binds no data to a layout whose root is a single MaterialRadioButton: construction clears the
 * button's tag, registers the binding on it and schedules a bind, and executeBindings only resets
 * the dirty flag.
 */
package app.databinding4;

import android.view.View;

public final class RadioButtonBinding extends AbstractRadioButtonBinding {

    public RadioButtonBinding(View root) {
        // One tagged view, so slot 0 is the radio button and also the root.
        this(root, mapBindings(null, root, 1, null, null));
    }
    private RadioButtonBinding(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[0]
            );
        this.radioButton.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind here; no other bit is set after construction, so
                // hasPendingBindings reports only whether that bind is still pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
