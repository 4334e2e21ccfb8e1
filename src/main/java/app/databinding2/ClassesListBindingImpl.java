/*
 * Binds a layout that has no expressions. It finds the header, title and list views by id, hands
 * the list to the base class, and keeps a single dirty bit so the library's rebind cycle has
 * something to clear. executeBindings only resets that bit, so hasPendingBindings turns false
 * after the first pass and stays false until invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ClassesListBindingImpl extends ClassesListBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings returns; slot 0 is the tagged root
     * and slot 3 becomes recyclerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.header_layout, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_title, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.rv_list, 3);
    }

    public ClassesListBindingImpl(View root) {
        // Four slots: the root plus the three ids registered above.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ClassesListBindingImpl(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[3]);
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
