/*
 * Concrete binding for the remove-flag sheet: the public constructor gathers four slots from the
 * layout, the private one passes only the button up to ActionButtonBinding, and the dirty-flag
 * methods run an empty pass because nothing is bound or observed.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveFlagBinding extends ActionButtonBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root ConstraintLayout; slots 1 (tv_title) and 2 (tv_remove_msg_body) are
        // located but kept nowhere, and slot 3 becomes actionButton.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_title, 1);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_remove_msg_body, 2);
        VIEW_IDS.put(com.branelor.sanardo.R.id.btn_remove_flag, 3);
    }

    public RemoveFlagBinding(View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }
    private RemoveFlagBinding(View root, Object[] bindings) {
        super(null, root, (com.google.android.material.button.MaterialButton) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data-binding library find this binding again from its root view.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit; any non-zero value counts as
                // pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
