/*
 * Shows one text string on the root chip. setText stores the text in the inherited field, sets bit
 * 1 and asks for a rebind. invalidateAll sets bit 2. executeBindings clears the flags and writes
 * the text whichever bits were pending, so every pass rewrites the chip.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.sanardo.R;
import com.google.android.material.chip.Chip;

/**
 * filters_dialog_item's binding: the chip is the root and shows the text variable.
 */
public class ChipBinding extends TextChipBinding {
    private long mDirtyFlags = -1L;

    public ChipBinding(View root) {
        // One slot: the chip itself at index 0.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ChipBinding(View root, Object[] bindings) {
        // Zero local fields, so nothing inside the text is observed and only setText triggers a
        // rebind.
        super(null, root, 0);
        ((Chip) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // The root is cast to Chip, so this layout's root must be a chip.
        TextViewBindingAdapter.setText((Chip) getRoot(), mText);
    }
}
