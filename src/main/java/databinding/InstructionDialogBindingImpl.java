/*
 * Finds the four instructions_dialog views by id, puts them in the bindings array and hands them
 * to the base class. Since there are no variables, the dirty flag only records whether a rebind is
 * pending, and executeBindings writes to no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelor.sanardo.R;

public final class InstructionDialogBindingImpl extends InstructionDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_body, 2);
        sViewsWithIds.put(R.id.btn_primary, 3);
        sViewsWithIds.put(R.id.btn_secondary, 4);
    }

    private long mDirtyFlags = -1;

    public InstructionDialogBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private InstructionDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base takes the two buttons first, so the indices read 3, 4, 2, 1; they must match
        // the ids mapped above.
        super(component, root, 0, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is all the flag ever holds, since nothing else can become dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
