/*
 * Concrete binding for the failed message sheet. It maps its cards from the inflated tree once and
 * binds no variables, so a rebind only clears the dirty bit.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.card.MaterialCardView;

public final class ResendDeleteBindingImpl extends ResendDeleteBinding {

    /**
     * Three ids fill slots 1 to 3 after the root in slot 0, giving four slots in all.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.cv_resend, 2);
        sViewsWithIds.put(R.id.cv_delete, 3);
    }

    /**
     * Every bit is set at first; invalidateAll in the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ResendDeleteBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ResendDeleteBindingImpl(View root, Object[] bindings) {
        // Slot 3 (cv_delete) is the first argument and slot 2 (cv_resend) the second, matching the
        // base constructor's delete-then-resend order.
        super(null, root, (MaterialCardView) bindings[3], (MaterialCardView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
