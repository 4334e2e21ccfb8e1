package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import adapters.BindingAdapters;

import app.ui.model.WardUi;

/**
 * Dirty bits: 1 checked, 2 item, 4 full rebind.
 */
public final class RadioItemBindingImpl extends RadioItemBinding {
    public long mDirtyFlags = -1;

    public RadioItemBindingImpl(View root) {
        // The layout has a single bound view, the radio button at slot 0.
        super(null, root, (MaterialRadioButton) ViewDataBinding.A(root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void h() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.checked;
        WardUi wardUi2 = this.item;
        // Mask 5 is checked or full rebind; a null checked value becomes false.
        boolean checked = (dirtyFlags & 5) != 0 ? ViewDataBinding.I(bool) : false;
        String str;
        // Mask 6 is item or full rebind; a null item clears the label.
        if ((dirtyFlags & 6) != 0 && wardUi2 != null) {
            str = wardUi2.displayName;
        } else {
            str = null;
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setChecked(this.radioButton, checked);
        }
        if ((dirtyFlags & 6) != 0) {
            if (ViewDataBinding.R >= 4) {
                this.radioButton.setContentDescription(str);
            }
            com.bumptech.glide.c_2.I(this.radioButton, str);
        }
    }

    @Override
    public final void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 18 is the binding field id passed to property listeners for checked.
        g(18);
        G();
    }
}
