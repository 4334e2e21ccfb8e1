/*
 * Binds one ward row. setChecked and setItem store their value, set bit 1 or bit 2, and request a
 * rebind; executeBindings later pushes only the changed parts into the radio button. The fields
 * are read at bind time, so several setter calls before the next pass collapse into one update.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import adapters.BindingAdapters;

import app.ui.model.WardUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RadioItemBindingImpl extends RadioItemBinding {
    public long mDirtyFlags = -1;

    public RadioItemBindingImpl(View root) {
        // One slot and no id map: the root itself is the radio button, cast from slot 0.
        super(null, root, (MaterialRadioButton) mapBindings(null, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind and matches both masks 5 and 6, so the first pass binds
            // both the checked state and the label.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.checked;
        WardUI wardUi2 = this.item;
        // Mask 5 covers checked plus full rebind. safeUnbox turns a null Boolean into false, so an
        // unset checked value clears the button.
        boolean checked = (dirtyFlags & 5) != 0 ? ViewDataBinding.safeUnbox(bool) : false;
        String str;
        // Example: after setItem alone, dirtyFlags is 2, which matches 6 but not 5, so only the
        // label and content description are rebound; a null item gives a null label.
        if ((dirtyFlags & 6) != 0 && wardUi2 != null) {
            str = wardUi2.getDisplayName();
        } else {
            str = null;
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setChecked(this.radioButton, checked);
        }
        if ((dirtyFlags & 6) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.radioButton.setContentDescription(str);
            }
            TextViewBindingAdapter.setText(this.radioButton, str);
        }
    }

    @Override
    public final void setChecked(Boolean Checked) {
        this.checked = Checked;
        // The bit is set under the same lock that executeBindings uses to read and clear it, so a
        // pass already running cannot drop this change.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setItem(WardUI Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 20 is the binding field id of item (as AssignmentItemBindingImpl notifies it).
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
