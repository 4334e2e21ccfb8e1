/*
 * Copies the int textRes onto the button through a dirty-flag pass. invalidateAll marks bit 2 and
 * requests a rebind. executeBindings later snapshots and clears the flags under a lock, then calls
 * setText when bit 1 or 2 is set.
 */
package app.binding.staff;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

public final class MaterialButtonBindingImpl extends MaterialButtonBinding {
    public long mDirtyFlags;

    public MaterialButtonBindingImpl(View view) {
        // The root is mapped as the only slot, index 0, and is the button itself.
        super(null, view, (MaterialButton) mapBindings(null, view, 1, null, null)[0]);
        // invalidateAll at the end of the constructor replaces this value with 2, so the first
        // pass applies the text.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Writing textRes raises no dirty bit, so a new value reaches the button only on a pass
        // after invalidateAll. For example, flags 2 give 2 & 3 = 2 and setText runs.
        int textResId = this.textRes;
        long textMask = dirtyFlags & 3;
        if (textMask != 0) {
            this.button.setText(textResId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so no change is ever reported as handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
