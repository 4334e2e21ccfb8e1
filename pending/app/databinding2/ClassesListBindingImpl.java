package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No variables; h only clears the flags, so rebinding changes no view.
 */
public final class ClassesListBindingImpl extends ClassesListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.header_layout, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_title, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.rv_list, 3);
    }

    public ClassesListBindingImpl(View root) {
        // 4 slots: the scroll root at 0 plus header, title and list by id.
        this(root, ViewDataBinding.A(root, 4, null, sViewsWithIds));
    }

    private ClassesListBindingImpl(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[3]);
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Single full-rebind flag, cleared by the next h call.
            this.mDirtyFlags = 1;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
