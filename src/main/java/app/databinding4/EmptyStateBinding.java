/*
 * Serves a layout with no variables or expressions: the constructor clears the ConstraintLayout's
 * tag, registers the binding on the root and schedules a bind, and each bind only resets the dirty
 * flag.
 */
package app.databinding4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyStateBinding extends SimpleBindingBase {

    public EmptyStateBinding(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }
    private EmptyStateBinding(View root, Object[] bindings) {
        super(root, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this instance on the root so DataBindingUtil lookups of this view return it.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it keeps hasPendingBindings true until the
                // scheduled executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the lock only guards clearing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
