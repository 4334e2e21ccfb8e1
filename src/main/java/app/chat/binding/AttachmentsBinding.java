/*
 * Concrete binding for the attachments screen: the public constructor gathers four slots from the
 * layout, the private one keeps the toolbar and list, and the dirty-flag methods run an empty pass
 * because nothing is bound or observed.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class AttachmentsBinding extends AttachmentsBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root CoordinatorLayout; slot 1 (appBarLayout) is located but kept nowhere,
        // while slots 2 and 3 go to the base class.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branelor.sanardo.R.id.appBarLayout, 1);
        VIEW_IDS.put(com.branelor.sanardo.R.id.toolbar, 2);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rv_attachments, 3);
    }

    public AttachmentsBinding(View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }
    private AttachmentsBinding(View root, Object[] bindings) {
        super(null, root, (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Lets the data-binding library find this binding again from its root view.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit; any non-zero value counts as
                // pending until executeBindings clears it.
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The screen's binding has no variables.
        return false;
    }
}
