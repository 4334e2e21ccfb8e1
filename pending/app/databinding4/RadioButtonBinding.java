package app.databinding4;

import android.view.View;

/**
 * The radio-button layout has no bound expressions; the binding only finishes the lifecycle.
 */
public final class RadioButtonBinding extends AbstractRadioButtonBinding {

    public RadioButtonBinding(View root) {
        this(root, androidx.databinding.r_2.A(root, 1, null, null));
    }
    private RadioButtonBinding(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[0]
            );
        this.radioButton.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; no data bits are used.
                mDirtyFlags = 0x2L;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void h() {
        synchronized(this) {
            // Nothing is bound; this only clears the pending state so that o reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
