/*
 * Binds a layout whose root is a ConstraintLayout and which has no variables or expressions. The
 * constructor maps one view, clears its tag, stores itself under the dataBinding tag id on the
 * root and marks itself dirty. A rebind changes nothing on screen.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;

public final class ConstraintBindingImpl extends ConstraintBinding  {

    /**
     * Starts all-ones; the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ConstraintBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, (SparseIntArray) null));

    }

    private ConstraintBindingImpl(View root, Object[] bindings) {
        super(root, null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
      invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, a pass only clears the flag, which makes hasPendingBindings false again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
