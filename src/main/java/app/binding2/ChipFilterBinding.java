/*
 * Maps the filters layout's root and its chip group, which sViewsWithIds puts at slot 1 of a
 * two-slot array. setViewModel only stores the view model; it sets no flag and asks for no rebind.
 * executeBindings only clears the flags, since no view takes a value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import com.branelor.sanardo.R;
import com.google.android.material.chip.ChipGroup;

import app.ui.listeners.FilterViewModel;

/**
 * filters_dialog's binding as the data-binding compiler leaves it: the chip group is looked up by
 * id; the view model is kept for the sheet, no view reads it.
 */
public class ChipFilterBinding extends ChipGroupBinding {
    /**
     * Maps a view id to its binding-array slot, so mapBindings can find the chip group although it
     * carries no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chipGroup, 1);
    }

    private long mDirtyFlags = -1L;

    public ChipFilterBinding(View root) {
        // Two slots: the root at 0 and the chip group at 1.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ChipFilterBinding(View root, Object[] bindings) {
        super(null, root, 0, (ChipGroup) bindings[1]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(FilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single full-rebind bit; the bind that follows only clears it.
            mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
