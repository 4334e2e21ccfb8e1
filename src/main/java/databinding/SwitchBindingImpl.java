/*
 * Finds the four branelor_switch views by id and hands them to SwitchBinding in the order its
 * constructor takes them. The layout has no variables, so invalidateAll only sets one dirty bit
 * and executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.sanardo.R;

public final class SwitchBindingImpl extends SwitchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll in the constructor sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.switchTitle, 1);
        sViewsWithIds.put(R.id.startLabel, 2);
        sViewsWithIds.put(R.id.endLabel, 3);
        sViewsWithIds.put(R.id.selectionIndicator, 4);
    }

    public SwitchBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private SwitchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The indices run title 1, start 2, end 3, indicator 4, but the base takes endLabel first,
        // so the casts read 3, 4, 2, 1.
        super(component, root, 0, (TextView) bindings[3], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for every id since there are no variables to set.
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
