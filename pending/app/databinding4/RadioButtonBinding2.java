package app.databinding4;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.branelor.sanardo.R.ResourceIds;

/**
 * This row binds no data. h() only clears the pending flags.
 */
public final class RadioButtonBinding2 extends AbstractRadioButtonBinding2 {
    public long dirtyFlags;

    public RadioButtonBinding2(View view) {
        // The layout has a single view slot, and the radio button sits in slot 0.
        super(null, view, (MaterialRadioButton) r_2.A(view, 1, null, null)[0]);
        // Starts fully dirty so that o() reports a pending rebind before the first h() call.
        this.dirtyFlags = -1;
        this.radioButton.setTag((Object) null);
        view.setTag(ResourceIds.dataBinding, this);
        v();
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 4 is the full-rebind mark. Nothing in h() reads it.
            this.dirtyFlags = 4;
        }
        G();
    }

    @Override
    public final boolean E(int i, int i2, Object obj) {
        return false;
    }
}
