/*
 * Binds the menu section row layout, which has no expressions. It finds the title and count views
 * by id, clears the root's tag, and keeps one dirty bit for the rebind cycle. executeBindings only
 * clears that bit, so after the first pass hasPendingBindings reports false until invalidateAll
 * sets the bit again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class MenuSectionItemBindingImpl extends MenuSectionItemBinding {
    /**
     * Slots 1 and 2 hold the title and notification-count views; slot 0 is the tagged
     * ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.itemTitle, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.menu_section_notification_count_text, 2);
    }

    public MenuSectionItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private MenuSectionItemBindingImpl(View root, Object[] bindings) {
        super(null, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Sets the single bit and schedules the first pass, which binds nothing.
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
