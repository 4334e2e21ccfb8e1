/*
 * Maps only the separator row's root and binds nothing to it. The constructor clears the root's
 * tag, registers itself under R.id.dataBinding and asks for a first bind. invalidateAll sets bit
 * 0x1, and executeBindings only clears it, so hasPendingBindings turns false after the first pass.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/** Compiled binding of unread_separator_list_item: only the root, nothing bound. */
public final class EmptyStateBindingImpl extends EmptyStateBinding {

    private long mDirtyFlags = -1L;

    public EmptyStateBindingImpl(View root) {
        // One slot: the root layout at index 0.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private EmptyStateBindingImpl(View root, Object[] bindings) {
        super(null, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets the data-binding lookup by root view find this
        // binding again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag this binding has.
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
