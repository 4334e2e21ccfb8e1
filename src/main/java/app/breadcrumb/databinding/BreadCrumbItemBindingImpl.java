/*
 * Writes a breadcrumb row's separator text; the title view is only mapped by its id. setItem and
 * setSeparator store their variable, set bits 0x1 and 0x2 and ask for a rebind. invalidateAll sets
 * 0x4. executeBindings writes the separator only when bit 0x2 or 0x4 is pending. No view here
 * reads the item, so a change to the item alone leaves the row's views as they are.
 */
package app.breadcrumb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.sanardo.R;

import app.breadcrumb.BreadCrumb;

public final class BreadCrumbItemBindingImpl extends BreadCrumbItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title has no binding expression, so mapBindings places it through this id table at
        // slot 2.
        sViewsWithIds.put(R.id.title, 2);
    }

    // flag 0 (0x1L): item, flag 1 (0x2L): separator, flag 2 (0x4L): null
    private long mDirtyFlags = -1;

    public BreadCrumbItemBindingImpl(DataBindingComponent component, View root) {
        // Three slots: root 0, separator 1 and title 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private BreadCrumbItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Only the root and separator tags are cleared; the title, found by id, is left alone.
        separator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setItem(BreadCrumb item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSeparator(String separator) {
        mSeparator = separator;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x6 leaves out the item bit. After setItem alone the mask is 0x1, and 0x1 & 0x6 is
        // 0, so nothing is written. After setSeparator the mask is 0x2 and the text is written.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(separator, mSeparator);
        }
    }
}
