/*
 * Finds the two schools_menu_subscribe views by id and passes them to the base. There are no
 * variables or expressions, so the flag methods only report and clear a pending rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;

public final class SchoolsMenuSubscribeBindingImpl extends SchoolsMenuSubscribeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.plus, 1);
        sViewsWithIds.put(R.id.subscribe, 2);
    }

    private long mDirtyFlags = -1;

    public SchoolsMenuSubscribeBindingImpl(DataBindingComponent component, View root) {
        // Three slots: the root LinearLayout at 0, plus at 1 and subscribe at 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private SchoolsMenuSubscribeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this object lets DataBindingUtil return this binding for the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // There is nothing to write, so a pass only clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
