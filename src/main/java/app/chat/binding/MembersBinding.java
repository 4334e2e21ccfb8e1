/*
 * Concrete binding for the members screen: the public constructor gathers four slots from the
 * layout, the private one keeps the toolbar and member list, and the dirty-flag methods run an
 * empty pass because nothing is bound or observed.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MembersBinding extends MembersBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root CoordinatorLayout; slot 1 (appBarLayout) is located but kept nowhere,
        // while slots 2 and 3 go to the base class.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branelor.sanardo.R.id.appBarLayout, 1);
        VIEW_IDS.put(com.branelor.sanardo.R.id.toolbar, 2);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rv_members, 3);
    }

    public MembersBinding(View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }
    private MembersBinding(View root, Object[] bindings) {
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
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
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
            // Clearing the flags is the whole pass, so hasPendingBindings turns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
