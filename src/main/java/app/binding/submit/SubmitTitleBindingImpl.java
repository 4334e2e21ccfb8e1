/*
 * Puts one title string onto the layout's root TextView. setTitle stores the title, sets bit 0x1
 * and asks for a rebind. invalidateAll sets the full-rebind bit 0x2. executeBindings clears the
 * mask under the lock and writes the title when either bit was pending.
 */
package app.binding.submit;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Compiled binding of dropdown_header_item: the dropdown's closed view shows the title. */
public final class SubmitTitleBindingImpl extends SubmitTitleBinding {

    /**
     * The root text view, from the single slot of the mapped bindings array.
     */
    private final TextView mboundView0;

    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SubmitTitleBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private SubmitTitleBindingImpl(View root, Object[] bindings) {
        super(root, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // Cleared under the lock, so a title set during the bind marks a new bit and is bound
            // on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, this.title);
        }
    }
}
